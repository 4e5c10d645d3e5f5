/*
 * Selects a video post in a fragment and opens the report panel. It clears the other post
 * selections and shows the fragment's reportPostAlpha and reportPostCard views.
 */
package app.listeners;

import android.view.View;

public class ShowPanelClickListener implements View.OnClickListener {
    public final PostState model;
    public final VideoPostBinder holder;

    public ShowPanelClickListener(VideoPostBinder fragment, PostState model) {
        this.holder = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.videoPost = model;
        // Clearing the image, gif and text selections leaves the video as the only one the report
        // acts on.
        holder.fragment.imagePost = null;
        holder.fragment.gifPost = null;
        holder.fragment.textPost = null;
        holder.fragment.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.fragment.reportPostCard.setVisibility(View.VISIBLE);
    }
}
