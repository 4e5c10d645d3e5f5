/*
 * Opens the report panel on the bookmarked-posts screen for a video post and stores that post on
 * the activity.
 */
package app.listeners;

import android.view.View;

import com.solravex.BookmarkedPostsActivity;


public class BookmarkedVideoReportClickListener implements View.OnClickListener {
    public final PostState postModel;
   public final BookmarkedPostsActivity.VideoPostBinder holder;

    public BookmarkedVideoReportClickListener(BookmarkedPostsActivity.VideoPostBinder pBinder, PostState videoModel) {
        this.holder = pBinder;
        this.postModel = videoModel;
    }

    @Override
    public void onClick(View v) {
        // The other three post fields are cleared, so videoPost is the only one this tap leaves
        // set.
        holder.activity.imagePost = null;
        holder.activity.textPost = null;
        holder.activity.gifPost = null;
        holder.activity.videoPost = postModel;
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
