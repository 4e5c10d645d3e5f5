/*
 * Binds one user row in the SlimAdapter list. It puts the user's name in the name view and wires
 * two click handlers, one on the name and one on the send-request image, each built from this
 * binder and the row's model.
 */
package app.listeners;

import com.solravex.R;
import com.solravex.UserModel;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class UserItemBinder implements SlimInjector<UserModel> {
    public final UsersFragment fragment;

    public UserItemBinder(UsersFragment ctx) {
        this.fragment = ctx;
    }

    public void onInject(UserModel obj, IViewInjector injector) {
        UserModel model = (UserModel) obj;
        // The injector is cast to DefaultViewInjector for the text and click calls, so any other
        // IViewInjector implementation would make those casts throw.
        String name = model.getName();
        ((DefaultViewInjector) injector).text(R.id.nameTextView, name);
        ((DefaultViewInjector) injector).clicked(R.id.nameTextView, new UserProfileClickListener(this, model));
        ((DefaultViewInjector) injector).clicked(R.id.sendRequestImageView, new FriendRequestClickListener(this, model));
    }
}
