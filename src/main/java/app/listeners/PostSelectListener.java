package app.listeners;

import android.view.View;

import com.solravex.TextPostsModel;

/**
 * Selects this text post for the report menu in the home feed.
 */
public class PostSelectListener implements View.OnClickListener {
    public final HomeFragment2.TextPostBinder holder;
    public final TextPostsModel post;

    public PostSelectListener(HomeFragment2.TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Only the text slot is set and the others are cleared, so the report menu sees exactly
        // one post.
        holder.outer.textPost = post;
        holder.outer.imagePost = null;
        holder.outer.gifPost = null;
        holder.outer.videoPost = null;

        holder.outer.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.outer.reportPostCard.setVisibility(View.VISIBLE);
    }
}
