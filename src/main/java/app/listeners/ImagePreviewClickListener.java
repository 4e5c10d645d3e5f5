package app.listeners;

import android.view.View;

import app.image.ImageLoader;

import com.solravex.ImagePostsModel;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final HomeFragment2.ImagePostBinder holder;
    public final ImagePostsModel post;

    public ImagePreviewClickListener(HomeFragment2.ImagePostBinder homeFragment2, ImagePostsModel imagePostsModel) {
        this.holder = homeFragment2;
        this.post = imagePostsModel;
    }

    /**
     * Shows the post's file in the shared full-screen image view, which belongs to the static
     * HomeFragment2 state.
     */
    @Override
    public void onClick(View v) {
        ImageLoader.with(this.holder.homeFragment.getActivity()).load(post.getFileURL()).into(HomeFragment2.fullScreenImage);
        HomeFragment2.fullScreenImage.setVisibility(View.VISIBLE);
    }
}
