/*
 * Opens the author's profile from an image post on another user's profile screen. If
 * AppHelpers.containsCurrentUid accepts the post ID it opens ProfileActivity; otherwise it opens
 * OtherProfileActivity with a userID extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OtherProfileOpenClickListener implements View.OnClickListener {
    public final ImagePostsModel model;
    public final OtherProfileActivity.ImagePostBinder holder;

    public OtherProfileOpenClickListener(OtherProfileActivity.ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(model.getPostID()))
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        else {
            // The second "_" segment of the post ID becomes userID, e.g. "170_u42" gives "u42"; an
            // ID with no "_" throws ArrayIndexOutOfBoundsException.
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));

        }
    }
}
