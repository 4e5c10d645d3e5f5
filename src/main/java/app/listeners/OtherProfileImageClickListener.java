/*
 * Marks one image post as the other-profile activity's post to report and opens the report overlay
 * and card. The text, GIF and video slots are cleared, so only the image slot stays set after a
 * click.
 */
package app.listeners;

import android.view.View;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;

public class OtherProfileImageClickListener implements View.OnClickListener {
    public final ImagePostsModel postModel;
    /**
     * Gives access to the activity whose post slots and report views are changed.
     */
    public final OtherProfileActivity.ImagePostBinder holder;

    public OtherProfileImageClickListener(OtherProfileActivity.ImagePostBinder pBinder, ImagePostsModel imagePostsModel) {
        this.holder = pBinder;
        this.postModel = imagePostsModel;
    }

    @Override
    public void onClick(View v) {
        holder.activity.imagePost = postModel;
        holder.activity.textPost = null;
        holder.activity.gifPost = null;
        holder.activity.videoPost = null;
        holder.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
