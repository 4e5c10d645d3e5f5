package app.listeners;

import com.solravex.FriendsModel;
import com.solravex.R;

import lib.recycler.adapter.core.ItemBinder;
import lib.recycler.adapter.core.views.PostViewBinder;
import lib.recycler.adapter.core.views.PostViewHolder;

/**
 * Binds a friend row: name, profile, chat, and unfriend.
 */
public class FriendItemBinder implements ItemBinder {

    public final FriendsFragment2 outer;

    public FriendItemBinder(FriendsFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void bind(Object data, PostViewBinder holder) {
        // Only FriendsModel items are valid here, since this binder is registered for
        // friends_item.
        FriendsModel friendsModel = (FriendsModel) data;

        // nameTextView receives two listeners; if setClickListener replaces the previous one, only
        // FriendsModelClickListener stays active.
        String name = friendsModel.getName();

        ((PostViewHolder) holder).setText(R.id.nameTextView, name);
        ((PostViewHolder) holder).setClickListener(R.id.nameTextView, new FriendProfileClickListener(this, friendsModel));
        ((PostViewHolder) holder).setClickListener(R.id.nameTextView, new FriendsModelClickListener(this, friendsModel));
        ((PostViewHolder) holder).setClickListener(R.id.chatImageView, new ChatOpenClickListener(this, friendsModel));
        ((PostViewHolder) holder).setClickListener(R.id.unFriendImageView, new FriendRemoveListener(this, friendsModel));
    }
}
