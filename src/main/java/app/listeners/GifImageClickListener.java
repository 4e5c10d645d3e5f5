package app.listeners;

import android.view.View;

import b.d.a.b_2;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;

/**
 * Shows the tapped GIF in the activity's full screen view.
 */
public class GifImageClickListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder holder;
    public final GIFPostsModel post;

    public GifImageClickListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        b_2.g(holder.activity).g(this.post.getFileURL()).H(holder.activity.fullScreenGifImageView);
        // The view is made visible only after the load has been started, so it appears without
        // waiting for the image.
        holder.activity.fullScreenGifImageView.setVisibility(View.VISIBLE);
    }
}
