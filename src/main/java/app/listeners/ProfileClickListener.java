/*
 * Opens a profile from an image post on the profile screen. A post id containing the current uid
 * leads to the viewer's own ProfileActivity; any other post leads to OtherProfileActivity for the
 * owner.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ProfileActivity.ImagePostBinder;
import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final ImagePostBinder holder;
    public final ImagePostsModel model;

    public ProfileClickListener(ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    public void onClick(View view) {
        Intent intent;
        ImagePostBinder binder;
        if (AppHelpers.containsCurrentUid(model.getPostID())) {
            binder = holder;
            intent = new Intent(holder.activity, ProfileActivity.class);
        } else {
            binder = holder;
            // The owner id is the part after the first "_" and before the next one, so "img_u9_3"
            // gives "u9". A post id with no "_" would throw.
            intent = new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", model.getPostID().split("_")[1]);
        }
        binder.activity.startActivity(intent);
    }
}
