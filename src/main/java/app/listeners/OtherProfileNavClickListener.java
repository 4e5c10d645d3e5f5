/*
 * Opens the author's profile from a video post on another user's profile screen. If
 * AppHelpers.containsCurrentUid accepts the post ID it opens ProfileActivity; otherwise it opens
 * OtherProfileActivity with a userID extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OtherProfileNavClickListener implements View.OnClickListener {
    public final PostState model;
    public final OtherProfileActivity.VideoPostBinder holder;

    public OtherProfileNavClickListener(OtherProfileActivity.VideoPostBinder fragment, PostState model) {
        this.holder = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(model.postID)) {

            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));

        } else {
            // userID is the second "_" segment of postID, e.g. "170_u42" gives "u42". An ID with
            // no "_" throws ArrayIndexOutOfBoundsException.
            holder.activity.startActivity(
                    new Intent(holder.activity, OtherProfileActivity.class)
                            .putExtra("userID", model.postID.split("_")[1]));
        }
    }
}
