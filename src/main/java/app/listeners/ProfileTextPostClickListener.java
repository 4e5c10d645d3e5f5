/*
 * Opens a profile from a text post. It opens the user's own profile when the post ID holds the
 * current user's ID, and otherwise the other user's profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.ProfileActivity.TextPostBinder;
import com.solravex.TextPostsModel;

public class ProfileTextPostClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel post;

    public ProfileTextPostClickListener(TextPostBinder textPostBinder, TextPostsModel model) {
        this.holder = textPostBinder;
        this.post = model;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(post.getPostID())){
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        }
        else {
            // The user ID is the second "_"-separated part of the post ID; for "123_u1" it is
            // "u1".
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", post.getPostID().split("_")[1]));
        }
    }
}
