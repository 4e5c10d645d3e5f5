/*
 * Opens a profile screen when the owner of an image post is tapped. The decision reads the post's
 * id, not a user id field. A post id containing the current user's id opens the own profile, and
 * any other id opens the other-profile activity with the segment after the first underscore as
 * "userID".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ImageOwnerProfileClickListener implements View.OnClickListener {
    private final ProfileActivity.ImagePostBinder holder;
    private final ImagePostsModel imagePost;

    public ImageOwnerProfileClickListener(ProfileActivity.ImagePostBinder holder, ImagePostsModel imagePost) {
        this.holder = holder;
        this.imagePost = imagePost;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (AppHelpers.containsCurrentUid(imagePost.getPostID())) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        } else {
            intent = new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", imagePost.getPostID().split("_")[1]);
            holder.activity.startActivity(intent);
        }
    }
}
