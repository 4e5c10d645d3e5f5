package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.FriendsModel;
import com.solravex.OtherProfileActivity;

/**
 * Opens another user's profile from a friend row, passing the model's raw user ID.
 */
public class FriendsModelClickListener implements View.OnClickListener {
    public final FriendsFragment.FriendsAdapterHolder holder;
    public final FriendsModel model;

    public FriendsModelClickListener(FriendsFragment.FriendsAdapterHolder holder, FriendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // There is no current-user check, so a row for yourself still opens OtherProfileActivity.
        holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID()));
    }
}
