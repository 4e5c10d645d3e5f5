package app.listeners;

import com.solravex.R;
import com.solravex.RequestsReceivedModel;

import lib.recycler.adapter.core.ItemBinder;
import lib.recycler.adapter.core.views.PostViewBinder;
import lib.recycler.adapter.core.views.PostViewHolder;

/**
 * Binds one incoming friend request row: name, open profile, accept, and cancel.
 */
public class RequestReceivedBinder implements ItemBinder {
    public final FriendsFragment2 outer;

    public RequestReceivedBinder(FriendsFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void bind(Object data, PostViewBinder holder) {

        // Only RequestsReceivedModel items are valid here, since the adapter maps this binder to
        // request_received_item.
        RequestsReceivedModel receivedModel = (RequestsReceivedModel) data;

        // Tapping the name opens the sender's profile; the two icons accept or cancel the request.
        String name = receivedModel.getName();

        ((PostViewHolder) holder).setText(R.id.nameTextView, name);
        ((PostViewHolder) holder).setClickListener(R.id.nameTextView, new OpenUserProfileClickListener(this, receivedModel));
        ((PostViewHolder) holder).setClickListener(R.id.acceptRequestImageView, new AcceptFriendClickListener(this, receivedModel));
        ((PostViewHolder) holder).setClickListener(R.id.cancelRequestImageView, new CancelRequestClickListener(this, receivedModel));
    }
}
