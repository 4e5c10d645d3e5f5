/*
 * Routes a tap on an image post in OtherProfileActivity to its author's profile. The current
 * user's own posts open ProfileActivity. Others reopen OtherProfileActivity with the user ID
 * segment after the first underscore as "userID", so "1700_u9" yields "u9".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class PostOwnerProfileClickListener implements View.OnClickListener {
    public final OtherProfileActivity.ImagePostBinder activityRef;
    public final ImagePostsModel post;

    public PostOwnerProfileClickListener(OtherProfileActivity.ImagePostBinder activityRef, ImagePostsModel post) {
        this.activityRef = activityRef;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if(AppHelpers.containsCurrentUid(post.getUserID())){
            activityRef.activity.startActivity(new Intent(activityRef.activity, ProfileActivity.class));

        } else {
            activityRef.activity.startActivity(new Intent(activityRef.activity, OtherProfileActivity.class).putExtra("userID", post.getUserID().split("_")[1]));
        }
    }
}
