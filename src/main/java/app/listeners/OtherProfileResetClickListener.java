/*
 * Opens the report overlay for a video post on another user's profile. It selects the post as the
 * activity's videoPost, clears the other post selections, then shows the report views.
 */
package app.listeners;

import android.view.View;

import com.solravex.OtherProfileActivity;

public class OtherProfileResetClickListener implements View.OnClickListener {
    public final PostState model;
    public final OtherProfileActivity.VideoPostBinder holder;

    public OtherProfileResetClickListener(OtherProfileActivity.VideoPostBinder fragment, PostState model) {
        this.holder = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        holder.activity.videoPost = model;
        // Nulling the text, gif and image selections leaves the video as the only selected post
        // for the report.
        holder.activity.textPost = null;
        holder.activity.gifPost = null;
        holder.activity.imagePost = null;
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
