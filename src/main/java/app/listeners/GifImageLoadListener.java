package app.listeners;

import android.view.View;

import b.d.a.b_2;

import com.solravex.GIFPostsModel;

/**
 * Shows a home feed GIF in the fragment's shared full screen view.
 */
public class GifImageLoadListener implements View.OnClickListener {
    public final HomeFragment2.HomeNotifHolder holder;
    public final GIFPostsModel post;

    public GifImageLoadListener(HomeFragment2.HomeNotifHolder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        //Load the GIF into the full screen ImageView.
        b_2.g(this.holder.fragment.getActivity()).g(this.post.getFileURL()).H(HomeFragment2.fullScreenGifImage);
        // The view is shown right after the load starts.
        HomeFragment2.fullScreenGifImage.setVisibility(View.VISIBLE);
    }
}
