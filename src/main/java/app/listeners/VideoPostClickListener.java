/*
 * Click handler that reveals the activity's image group and loads the model's file URL into its
 * image view with Glide.
 */
package app.listeners;

import android.view.View;

import com.bumptech.glide.Glide;

import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

/**
 * Shows the clicked post's file in the preview view
 *
 */
public class VideoPostClickListener implements View.OnClickListener {
    public final OtherProfileActivityNew.PostItemBinder profileHolder;
    public final TextPostsModel model;

    public VideoPostClickListener(OtherProfileActivityNew.PostItemBinder profileHolder, TextPostsModel model) {
        this.profileHolder = profileHolder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The group is shown before the load starts, so the image view is visible while Glide
        // fetches the file; Glide is bound to the application context, not the activity.
        profileHolder.activity.imageGroup.setVisibility(View.VISIBLE);
        Glide.with(profileHolder.activity.getApplicationContext()).load(model.getFileURL()).into(profileHolder.activity.imageView);
    }
}
