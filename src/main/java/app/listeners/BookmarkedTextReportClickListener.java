/*
 * Marks a bookmarked text post as the one to report and reveals the report overlay and card on the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.TextPostsModel;

public class BookmarkedTextReportClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel post;

    public BookmarkedTextReportClickListener(TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        holder.activity.textPost = post;
        // The other post slots are cleared so the report card has only this text post as its
        // target.
        holder.activity.imagePost = null;
        holder.activity.gifPost = null;
        holder.activity.videoPost = null;

        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
