/*
 * Marks a text post as the one chosen for reporting and shows the report overlay and card.
 */
package app.listeners;

import android.view.View;

import com.solravex.TextPostsModel;

public class PostSelectListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel post;

    public PostSelectListener(TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Only one of the four post slots is left non-null, so code that reads them sees just this
        // text post.
        holder.fragment.textPost = post;
        holder.fragment.imagePost = null;
        holder.fragment.gifPost = null;
        holder.fragment.videoPost = null;

        holder.fragment.reportPostAlpha.setVisibility(View.VISIBLE);
        holder.fragment.reportPostCard.setVisibility(View.VISIBLE);
    }
}
