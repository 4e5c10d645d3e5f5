/*
 * Opens the report dialog for a text post. It stores the model as the activity's selected text
 * post and clears the image, gif and video selections so only one post type is pending. It then
 * shows both the dimming overlay and the report card.
 */
package app.listeners;

import android.view.View;

import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.TextPostsModel;

public class OtherProfileTextReportClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel model;

    public OtherProfileTextReportClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.activity.textPost = model;
        holder.activity.imagePost = null;
        holder.activity.gifPost = null;
        holder.activity.videoPost = null;
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
