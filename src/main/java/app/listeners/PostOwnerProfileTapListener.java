/*
 * Sends a tap on an image post in OtherProfileActivity to the author's profile. A post whose user
 * ID contains the current user's ID opens ProfileActivity. Any other post opens
 * OtherProfileActivity for the user ID segment after the first underscore.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class PostOwnerProfileTapListener implements View.OnClickListener {
    public final OtherProfileActivity.ImagePostBinder activityRef;
    public final ImagePostsModel post;

    public PostOwnerProfileTapListener(OtherProfileActivity.ImagePostBinder activityRef, ImagePostsModel post) {
        this.activityRef = activityRef;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(post.getUserID())) {
            activityRef.activity.startActivity(new Intent(activityRef.activity, ProfileActivity.class));

        } else {
            // The ID needs an underscore, or index 1 throws. For "1700_abc" the "userID" extra is
            // "abc".
            activityRef.activity.startActivity(new Intent(activityRef.activity, OtherProfileActivity.class).putExtra("userID", post.getUserID().split("_")[1]));
        }
    }
}
