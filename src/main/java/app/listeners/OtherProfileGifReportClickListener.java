/*
 * On click, records the GIF post as the activity's post to report, clears the text, image and
 * video slots, then shows the dimming view and the report card.
 */
package app.listeners;

import android.view.View;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;

/**
 * Opens the report card for a GIF post on another user's profile.
 */
public class OtherProfileGifReportClickListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder owner;
    public final GIFPostsModel post;

    @Override
    public void onClick(View view) {
        owner.activity.gifPost = post;
        // Clearing the other slots leaves the GIF post as the only one of the four that is set.
        owner.activity.textPost = null;
        owner.activity.imagePost = null;
        owner.activity.videoPost = null;
        owner.activity.reportPostAlphaView.setVisibility(View.VISIBLE);
        owner.activity.reportPostCardView.setVisibility(View.VISIBLE);
    }

    public OtherProfileGifReportClickListener(OtherProfileActivity.GifPostBinder binder, GIFPostsModel post) {
        owner = binder;
        this.post = post;
    }
}
