/*
 * Shows an image post full screen on the profile: a click loads the post's file URL with Glide
 * into the activity's single full-screen image view, then makes that view visible.
 */
package app.listeners;

import android.view.View;

import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity.ImagePostBinder;

import com.bumptech.glide.Glide;

public class ProfileImageFullScreenClickListener implements View.OnClickListener {
    public final ImagePostBinder owner;
    public final ImagePostsModel post;

    @Override
    public void onClick(View view) {
        Glide.with(owner.activity)
                .load(post.getFileURL()).into(owner.activity.fullScreenImage);
        owner.activity.fullScreenImage.setVisibility(View.VISIBLE);
    }

    public ProfileImageFullScreenClickListener(ImagePostBinder binder, ImagePostsModel post) {
        owner = binder;
        this.post = post;
    }
}
