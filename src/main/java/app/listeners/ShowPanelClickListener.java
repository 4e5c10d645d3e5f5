package app.listeners;

import android.view.View;

/**
 * Marks this video post as the one the report panel acts on and opens the panel.
 */
public class ShowPanelClickListener implements View.OnClickListener {
    public final PostItem model;
    public final HomeFragment2.VideoPostBinder holder;

    public ShowPanelClickListener(HomeFragment2.VideoPostBinder fragment, PostItem model) {
        this.holder = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.videoPost = model;
        // The other post slots are cleared so only the video post is the report target.
        holder.fragment.imagePost = null;
        holder.fragment.gifPost = null;
        holder.fragment.textPost = null;
        holder.fragment.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.fragment.reportPostCard.setVisibility(View.VISIBLE);
    }
}
