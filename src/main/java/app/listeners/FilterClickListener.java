/*
 * Marks a GIF post as the post to report on the bookmarked-posts screen and shows the report
 * overlay and card.
 */
package app.listeners;

import android.view.View;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.GIFPostsModel;

public class FilterClickListener implements View.OnClickListener {
    public final BookmarkedPostsActivity.GifPostBinder holder;
    public final GIFPostsModel model;

    public FilterClickListener(BookmarkedPostsActivity.GifPostBinder holder, GIFPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only one of the four post slots stays set. The other three are nulled so the report step
        // sees just this GIF post.
        holder.activity.imagePost = null;
        holder.activity.textPost = null;
        holder.activity.videoPost = null;
        holder.activity.gifPost = model;
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
