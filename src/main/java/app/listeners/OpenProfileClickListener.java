/*
 * Click handler that opens either the current user's own profile or another user's profile, chosen
 * by the post id of the bound item.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

/**
 * Setup Profile Clicking to go to Profile
 */
public class OpenProfileClickListener implements View.OnClickListener {
    public final OtherProfileActivity.VideoPostBinder activityHolder;
    public final PostState item;

    /**
     * item.postID is expected to have the form "<prefix>_<userID>", just as in
     * HomeVideoSharerNameClickListener.
     */
    public OpenProfileClickListener(OtherProfileActivity.VideoPostBinder activityHolder, PostState item) {
        this.activityHolder = activityHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // When AppHelpers.containsCurrentUid accepts the id, ProfileActivity opens without extras;
        // otherwise the second underscore-separated part becomes the userID extra, e.g. "p_u42"
        // and "p_u42_x" both give "u42", and an id with no underscore throws
        // ArrayIndexOutOfBoundsException.
        if (AppHelpers.containsCurrentUid(item.postID))
            activityHolder.activity.startActivity(new Intent(activityHolder.activity, ProfileActivity.class));
        else
            activityHolder.activity.startActivity(new Intent(activityHolder.activity, OtherProfileActivity.class).putExtra("userID", item.postID.split("_")[1]));
    }
}
