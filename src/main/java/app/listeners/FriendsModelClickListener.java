/*
 * Opens OtherProfileActivity for the tapped friend item. The friend's user ID goes through
 * unchanged as "userID", with no underscore splitting or own-profile branch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.model.FriendsModel;
import com.solravex.OtherProfileActivity;

public class FriendsModelClickListener implements View.OnClickListener {
    public final FriendItemBinder holder;
    public final FriendsModel model;

    public FriendsModelClickListener(FriendItemBinder holder, FriendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // getActivity() supplies the context, so the fragment must still be attached at click
        // time.
        holder.outer.startActivity(new Intent(holder.outer.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID()));
    }
}
