/*
 * Click handler on an image post in another user's profile that loads the post's file URL into the
 * activity's full-screen image view and makes that view visible.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.Glide;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;

public class ImageLoadClickListener implements View.OnClickListener {
    public final OtherProfileActivity.ImagePostBinder holder;
    public final ImagePostsModel model;

    public ImageLoadClickListener(final OtherProfileActivity.ImagePostBinder holder,
                                  final ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(final View v) {
        Glide.with(holder.activity)
            .load(model.getFileURL())
            .into(holder.activity.fullScreenImageView);
        // The view is made visible at once; Glide fills it when the image finishes loading.
        holder.activity.fullScreenImageView
            .setVisibility(View.VISIBLE);
    }
}
