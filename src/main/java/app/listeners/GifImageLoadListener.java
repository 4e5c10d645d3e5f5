/*
 * Shows a GIF post full screen from a fragment's list by loading its file URL into
 * HomeFragment2.fullScreenGifImage, one static view shared by every item.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.Glide;

import com.solravex.GIFPostsModel;

public class GifImageLoadListener implements View.OnClickListener {
    public final GifPostBinder holder;
    public final GIFPostsModel post;

    public GifImageLoadListener(GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        //Load the GIF into the full screen ImageView.
        Glide.with(this.holder.fragment.getActivity()).load(this.post.getFileURL()).into(HomeFragment2.fullScreenGifImage);
        // Revealed at once, while Glide fills the view once loading completes.
        HomeFragment2.fullScreenGifImage.setVisibility(View.VISIBLE);
    }
}
