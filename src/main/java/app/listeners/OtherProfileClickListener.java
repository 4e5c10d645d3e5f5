/*
 * Opens a profile from a GIF post on another user's profile screen. When the post id contains the
 * viewer's uid, the viewer's own ProfileActivity opens; otherwise OtherProfileActivity opens for
 * the post's owner.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OtherProfileClickListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder holder;
    public final GIFPostsModel model;

    public OtherProfileClickListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    public void onClick(View view) {
        Intent intent;
        OtherProfileActivity.GifPostBinder binder;
        if (AppHelpers.containsCurrentUid(model.getPostID())) {
            binder = holder;
            intent = new Intent(holder.activity, ProfileActivity.class);
        } else {
            binder = holder;
            // The owner id is the second "_"-separated part of the post id, so "abc_u42_x" gives
            // "u42". A post id without "_" would throw on index 1.
            intent = new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", model.getPostID().split("_")[1]);
        }
        binder.activity.startActivity(intent);
    }
}
