/*
 * Opens a GIF post full screen inside the other-profile activity by loading the post's file URL
 * with Glide into the activity's full-screen view.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.Glide;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;

public class GifImageClickListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder holder;
    public final GIFPostsModel post;

    public GifImageClickListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Glide.with(holder.activity).load(this.post.getFileURL()).into(holder.activity.fullScreenGifImageView);
        // Glide loads asynchronously, so the view is revealed before the GIF arrives.
        holder.activity.fullScreenGifImageView.setVisibility(View.VISIBLE);
    }
}
