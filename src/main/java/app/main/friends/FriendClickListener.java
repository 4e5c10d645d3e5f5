package app.main.friends;

import com.solravex.model.FriendsModel;

/**
 * Called when a row of a friends list is clicked.
 */
public interface FriendClickListener {
    void onFriendClicked(FriendsModel friendsModel);
}
