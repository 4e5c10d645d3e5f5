/*
 * Handles a tap on an image post's avatar on another user's profile, opening the user's own
 * profile when the post ID matches the signed-in user.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OtherProfileImageAvatarClickListener implements View.OnClickListener {
    public final OtherProfileActivity.ImagePostBinder holder;
    public final ImagePostsModel post;

    public OtherProfileImageAvatarClickListener(OtherProfileActivity.ImagePostBinder imagePostBinder, ImagePostsModel imagePostsModel) {
        this.holder = imagePostBinder;
        this.post = imagePostsModel;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(this.post.getPostID())){
            this.holder.activity.startActivity(new Intent(this.holder.activity, ProfileActivity.class));
        }
        else {
            // For a post by someone else, only a shared post opens a profile: that of the user at
            // index 1 of its original post ID split on "_". A post that is not a share does
            // nothing.
            if (this.post.getSharedByName() == null)
                return;
            else
                this.holder.activity.startActivity(new Intent(this.holder.activity, OtherProfileActivity.class).putExtra("userID", post.getOriginalPostID().split("_")[1]));
        }
    }
}
