/*
 * Makes the hosting fragment's imageGroup visible, then loads the post's file URL into groupImage
 * through Glide with the application context, so the load is not tied to the fragment's lifecycle.
 */
package app.home.data;

import android.view.View;

import com.bumptech.glide.Glide;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

/**
 * Shows a post's image full-screen in the home screen's image overlay.
 */
public class ShowPostImageListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel model;

    public ShowPostImageListener(PostItemBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        holder.homeFragment.imageGroup.setVisibility(View.VISIBLE);
        Glide.with(holder.homeFragment.requireContext().getApplicationContext()).load(model.getFileURL()).into(holder.homeFragment.groupImage);
    }
}
