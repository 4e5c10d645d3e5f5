/*
 * Opens a profile from a text post. If the post ID contains the current user's ID, the activity
 * opens the user's own ProfileActivity; otherwise it opens OtherProfileActivity with a "userID"
 * extra taken from that same ID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class TextPostProfileClickListener implements View.OnClickListener {
    public final TextPostsModel postModel;
    public final ProfileActivity.TextPostBinder holder;
    public TextPostProfileClickListener(ProfileActivity.TextPostBinder itemBinder, TextPostsModel textPostModel) {
        this.holder = itemBinder;
        this.postModel = textPostModel;
    }

    @Override
    public void onClick(View v) {
        // Both the ownership test and the extra below are read from the post ID, not from any user
        // ID field.
        if (AppHelpers.containsCurrentUid(postModel.getPostID())) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        } else {
            // The extra is the second part after splitting on "_": "abc_u7" gives "u7". An ID with
            // no underscore throws ArrayIndexOutOfBoundsException.
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", postModel.getPostID().split("_")[1]));
        }
    }
}
