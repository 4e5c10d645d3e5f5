package app.listeners;

import android.view.View;

import b.d.a.b_2;

import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

/**
 * Shows the clicked post's file in the preview view
 *
 */
public class VideoPostClickListener implements View.OnClickListener {
    /**
     * Shows a post's file full-screen on the profile screen.
     */
    public final OtherProfileActivityNew.PostItemBinder profileHolder;
    public final TextPostsModel model;

    public VideoPostClickListener(OtherProfileActivityNew.PostItemBinder profileHolder, TextPostsModel model) {
        this.profileHolder = profileHolder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        profileHolder.activity.imagePreviewLayout.setVisibility(View.VISIBLE);
        // Loads the file URL with the application context, so the load is not tied to this
        // activity's lifecycle.
        b_2.e(profileHolder.activity.getApplicationContext()).g(model.getFileURL()).H(profileHolder.activity.imagePreview);
    }
}
