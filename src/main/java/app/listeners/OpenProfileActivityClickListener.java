/*
 * Opens the poster's profile from a video post shown in an activity. The post's originalPostID
 * decides between ProfileActivity and OtherProfileActivity, and the binder's activity starts the
 * chosen screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.VideoPostBinder;
import com.solravex.ProfileActivity;

public class OpenProfileActivityClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState sender;

    public OpenProfileActivityClickListener(VideoPostBinder holder, PostState sender) {
        this.holder = holder;
        this.sender = sender;
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        Intent intent;
        // When AppHelpers.containsCurrentUid accepts the ID, ProfileActivity opens with no extra.
        if(AppHelpers.containsCurrentUid(sender.originalPostID)){
            activity = holder.activity;
            intent = new Intent(holder.activity, ProfileActivity.class);
        }
        else{
            activity = holder.activity;
            // The user ID is element 1 of the "_" split, so "a_b_c" gives "b". An ID with no
            // underscore has no element 1 and throws ArrayIndexOutOfBoundsException.
            String id = sender.originalPostID.split("_")[1];
            intent = new Intent(holder.activity, OtherProfileActivity.class);
            intent.putExtra("userID", id);
        }
        activity.startActivity(intent);
    }
}
