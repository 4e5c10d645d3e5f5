/*
 * On a click, this loads the post's file URL into the full-screen image view held statically by
 * HomeFragment2 and then makes that view visible. The owning fragment's activity supplies the
 * Glide context.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.Glide;

import com.solravex.ImagePostsModel;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final ImagePostBinder holder;
    public final ImagePostsModel post;

    public ImagePreviewClickListener(ImagePostBinder binder, ImagePostsModel imagePostsModel) {
        this.holder = binder;
        this.post = imagePostsModel;
    }

    @Override
    public void onClick(View v) {
        Glide.with(this.holder.fragment.getActivity()).load(post.getFileURL()).into(HomeFragment2.fullScreenImage);
        HomeFragment2.fullScreenImage.setVisibility(View.VISIBLE);
    }
}
