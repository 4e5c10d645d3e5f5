package app.listeners;

import com.solravex.R;
import com.solravex.UserModel;

import v.a.a.a.c;
import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Binds one user row: shows the name, opens the profile on name tap, and sends a friend request
 * from the icon.
 */
public class UserItemBinder implements c {
    public final UsersFragment fragment;

    public UserItemBinder(UsersFragment ctx) {
        this.fragment = ctx;
    }

    /**
     * The item is expected to be a UserModel; anything else fails the cast.
     */
    public void a(Object obj, b_2 injector) {
        UserModel model = (UserModel) obj;
        String name = model.getName();
        ((a) injector).f(R.id.nameTextView, name);
        ((a) injector).a(R.id.nameTextView, new UserProfileClickListener(this, model));
        ((a) injector).a(R.id.sendRequestImageView, new FriendRequestClickListener(this, model));
    }
}
