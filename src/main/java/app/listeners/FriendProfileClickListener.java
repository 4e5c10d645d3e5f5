package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.FriendsModel;
import com.solravex.OtherProfileActivity;

/**
 * Opens another user's profile from the friends list. The model's user ID is passed as is, with no
 * split and no check for the current user.
 */
public class FriendProfileClickListener implements View.OnClickListener {

    public final FriendsFragment.FriendsAdapterHolder holder;
    public final FriendsModel model;

    public FriendProfileClickListener(FriendsFragment.FriendsAdapterHolder holder, FriendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID()));
    }
}
