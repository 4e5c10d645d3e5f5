/*
 * Marks one image post as the bookmarked-posts activity's post to report and opens the report
 * overlay. The text, GIF and video slots are cleared, so after a click the image slot is the only
 * one of the four that is set.
 */
package app.listeners;

import android.view.View;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.ImagePostsModel;

public class BookmarkedImageClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each click selects the post this listener was created with.
     */
    public final ImagePostsModel postModel;
   public final BookmarkedPostsActivity.ImagePostBinder holder;

    public BookmarkedImageClickListener(BookmarkedPostsActivity.ImagePostBinder pBinder, ImagePostsModel imageModel) {
        this.holder = pBinder;
        this.postModel = imageModel;
    }

    @Override
    public void onClick(View v) {
        holder.activity.imagePost = postModel;
        holder.activity.textPost = null;
        holder.activity.gifPost = null;
        holder.activity.videoPost = null;
        // The alpha view and the report card are made visible together, after the post slots are
        // set.
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
