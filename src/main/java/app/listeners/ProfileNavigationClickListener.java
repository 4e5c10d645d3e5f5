/*
 * Opens ProfileActivity when a video post in OtherProfileActivity is tapped. This happens only if
 * the post's originalPostID contains the current user's ID; otherwise the tap does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ProfileNavigationClickListener implements View.OnClickListener {
        public final OtherProfileActivity.VideoPostBinder activityRef;
        /**
         * Only originalPostID is read from this state.
         */
        public final PostState post;

        public ProfileNavigationClickListener(OtherProfileActivity.VideoPostBinder activityRef, PostState post) {
            this.activityRef = activityRef;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // Only the current user's own posts open a profile from here
            if(AppHelpers.containsCurrentUid(post.originalPostID)){
                activityRef.activity.startActivity(new Intent(activityRef.activity, ProfileActivity.class));

            }
        }
    }
