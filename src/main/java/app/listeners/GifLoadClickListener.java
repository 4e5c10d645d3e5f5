/*
 * Shows a GIF post full screen on a tap. Glide loads the post's file URL into the fullScreenGif
 * view of the activity reached through the binder, and that view is made visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.solravex.GIFPostsModel;
import com.solravex.ProfileActivity.GifPostBinder;

public class GifLoadClickListener implements View.OnClickListener {
    public final GifPostBinder holder;
    public final GIFPostsModel gif;

    public GifLoadClickListener(GifPostBinder holder, GIFPostsModel gif) {
        this.holder = holder;
        this.gif = gif;
    }

    @Override
    public void onClick(View v) {
        RequestBuilder<Drawable> request = Glide.with(holder.activity).load(gif.getFileURL());
        ImageView target = holder.activity.fullScreenGif;
        request.into(target);

        // The view is shown at once, and Glide fills it asynchronously when the load completes.
        holder.activity.fullScreenGif.setVisibility(View.VISIBLE);
    }
}
