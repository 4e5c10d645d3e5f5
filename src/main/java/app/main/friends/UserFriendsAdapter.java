/*
 * Binds a list of FriendsModel to search_user_item rows, using DiffUtil keyed on user ID to find
 * inserted, removed and moved entries. A bind fills in the name, the services text or a
 * received-request label, and the image through Glide. A tap looks up the row's current item at
 * that moment and hands it to FriendClickListener.
 */
package app.main.friends;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchUserItemBinding;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.FriendsModel;

import java.util.Objects;

/**
 * Rows of friends (name, services or request state, image); a click hands the friend to the
 * listener.
 */
public final class UserFriendsAdapter extends ListAdapter<FriendsModel, UserFriendsAdapter.FriendViewHolder> {

    public static final DiffUtil.ItemCallback<FriendsModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<FriendsModel>() {
        @Override
        public boolean areItemsTheSame(FriendsModel oldItem, FriendsModel newItem) {
            // Objects.equals treats two null IDs as equal, so such rows are matched as one item.
            return Objects.equals(oldItem.getUserID(), newItem.getUserID());
        }

        @Override
        public boolean areContentsTheSame(FriendsModel oldItem, FriendsModel newItem) {
            // A false result here makes DiffUtil rebind the matched row in place.
            return oldItem.equals(newItem);
        }
    };

    public final FriendClickListener listener;

    public UserFriendsAdapter(FriendClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(SearchUserItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        FriendsModel friend = getItem(position);
        holder.binding.nameText.setText(friend.getName());
        // A status of "Request Sent" means this friend sent the request to the signed-in user, so
        // the row says it was received. equalsIgnoreCase on a null type is false, so the services
        // text is shown.
        holder.binding.categoryText.setText("Request Sent".equalsIgnoreCase(friend.getType()) ? "Friend Request Received" : friend.getServices());
        Glide.with(holder.binding.getRoot().getContext()).load(friend.getImageURL()).into(holder.binding.leftImage);
    }

    /**
     * Non-static, so the click lambda can use the adapter's listener and getItem.
     */
    public final class FriendViewHolder extends RecyclerView.ViewHolder {
        public final SearchUserItemBinding binding;

        public FriendViewHolder(SearchUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                // Reading the position at click time keeps the right friend after list updates.
                // NO_POSITION, for example while a row is being removed, is skipped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onFriendClicked(getItem(position));
            });
        }
    }
}
