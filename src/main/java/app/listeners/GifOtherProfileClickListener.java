/*
 * Opens a profile screen when the owner area of a GIF post is tapped. If the post's user id
 * contains the current user's id, the own profile activity starts. Otherwise the other-profile
 * activity starts, with the part of the id after the first underscore passed as "userID".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class GifOtherProfileClickListener implements View.OnClickListener {
    private final GIFPostsModel gifPost;
    private final OtherProfileActivity.GifPostBinder holder;

    public GifOtherProfileClickListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel gifPost) {
        this.holder = holder;
        this.gifPost = gifPost;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (AppHelpers.containsCurrentUid(gifPost.getUserID())) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        } else {
            intent = new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", gifPost.getUserID().split("_")[1]);
            holder.activity.startActivity(intent);
        }
    }
}
