/*
 * Fills one friend row of the SlimAdapter list. The friend's name goes into the name view, and
 * each tappable view gets a click listener built from this binder and the row's FriendsModel, so
 * every listener can reach the owning fragment through outer.
 */
package app.listeners;

import com.solravex.model.FriendsModel;
import com.solravex.R;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class FriendItemBinder implements SlimInjector<FriendsModel> {

    public final FriendsFragment2 outer;

    public FriendItemBinder(FriendsFragment2 outer) {
        this.outer = outer;
    }

    /**
     * Runs each time the adapter binds a friends_item row, so the listeners are rebuilt for the
     * current model on every rebind.
     */
    @Override
    public void onInject(FriendsModel data, IViewInjector holder) {
        FriendsModel friendsModel = (FriendsModel) data;

        String name = friendsModel.getName();

        ((IViewInjector) holder).text(R.id.nameTextView, name);
        ((IViewInjector) holder).clicked(R.id.nameTextView, new FriendProfileClickListener(this, friendsModel));
        ((IViewInjector) holder).clicked(R.id.nameTextView, new FriendsModelClickListener(this, friendsModel));
        ((IViewInjector) holder).clicked(R.id.chatImageView, new ChatOpenClickListener(this, friendsModel));
        ((IViewInjector) holder).clicked(R.id.unFriendImageView, new FriendRemoveListener(this, friendsModel));
    }
}
