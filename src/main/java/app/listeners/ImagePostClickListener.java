package app.listeners;

import android.view.View;

import com.solravex.ImagePostsModel;

public class ImagePostClickListener implements View.OnClickListener {
    public final HomeFragment2.ImagePostBinder holder;
    public final ImagePostsModel postModel;

    public ImagePostClickListener(HomeFragment2.ImagePostBinder pBinder, ImagePostsModel imageModel) {
        this.holder = pBinder;
        this.postModel = imageModel;
    }

    @Override
    public void onClick(View v) {
        // Only one of the four post fields is set, so the report card acts on this image post
        // alone.
        holder.homeFragment.imagePost = postModel;
        holder.homeFragment.textPost = null;
        holder.homeFragment.gifPost = null;
        holder.homeFragment.videoPost = null;
        // Shows the report dialog for the selected post.
        holder.homeFragment.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.homeFragment.reportPostCard.setVisibility(View.VISIBLE);
    }
}
