/*
 * Marks one image post as the fragment's post to report and shows its report overlay and card. The
 * fragment's text, GIF and video slots are cleared, so the image slot is the only one left set.
 */
package app.listeners;

import android.view.View;

import com.solravex.ImagePostsModel;

public class ImagePostClickListener implements View.OnClickListener {
    public final ImagePostBinder holder;
    /**
     * Set once in the constructor; every click selects this same post.
     */
    public final ImagePostsModel postModel;

    public ImagePostClickListener(ImagePostBinder pBinder, ImagePostsModel imageModel) {
        this.holder = pBinder;
        this.postModel = imageModel;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.imagePost = postModel;
        holder.fragment.textPost = null;
        holder.fragment.gifPost = null;
        holder.fragment.videoPost = null;
        holder.fragment.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.fragment.reportPostCard.setVisibility(View.VISIBLE);
    }
}
