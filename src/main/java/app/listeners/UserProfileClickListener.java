package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.OtherProfileActivity;
import com.solravex.UserModel;

/**
 * Opens another user's profile from the users list. The model's user ID is passed as is.
 */
public class UserProfileClickListener implements View.OnClickListener {

    public final UserItemBinder holder;
    public final UserModel model;

    public UserProfileClickListener(UserItemBinder holder, UserModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID()));
    }
}
