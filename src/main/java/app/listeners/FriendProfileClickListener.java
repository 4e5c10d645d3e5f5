/*
 * Opens OtherProfileActivity for the friend in the tapped row, from the binder's fragment. The
 * model's user ID is passed unchanged as the "userID" extra, and there is no check for the current
 * user.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.model.FriendsModel;
import com.solravex.OtherProfileActivity;

public class FriendProfileClickListener implements View.OnClickListener {

    public final FriendItemBinder holder;
    public final FriendsModel model;

    public FriendProfileClickListener(FriendItemBinder holder, FriendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The fragment's host activity is the Intent's context, so the fragment must be attached
        // when the tap happens.
        holder.outer.startActivity(new Intent(holder.outer.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID()));
    }
}
