package app.listeners;

import android.view.View;

import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity.ImagePostBinder;

import b.d.a.b_2;

/**
 * Shows a profile image post full screen.
 */
public class ImagePostClickListener2 implements View.OnClickListener {
    public final ImagePostBinder owner;
    public final ImagePostsModel post;

    @Override
    public void onClick(View view) {
        // Loads the file URL into the full-screen image view before making it visible.
        b_2.g(owner.activity)
                .g(post.getFileURL()).H(owner.activity.fullScreenImage);
        owner.activity.fullScreenImage.setVisibility(View.VISIBLE);
    }

    public ImagePostClickListener2(ImagePostBinder binder, ImagePostsModel post) {
        owner = binder;
        this.post = post;
    }
}
