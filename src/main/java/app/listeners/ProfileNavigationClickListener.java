package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

/**
 * From a video post on another profile, opens the current user's own profile screen.
 */
public class ProfileNavigationClickListener implements View.OnClickListener {
        public final OtherProfileActivity.VideoPostBinder activityRef;
        public final PostItem post;

        public ProfileNavigationClickListener(OtherProfileActivity.VideoPostBinder activityRef, PostItem post) {
            this.activityRef = activityRef;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // Only the current user's own posts open a profile from here
            if(AppHelpers.containsCurrentUid(post.originalPostID)){
                // Other users' posts do nothing here; there is no else branch.
                activityRef.otherProfileActivity.startActivity(new Intent(activityRef.otherProfileActivity, ProfileActivity.class));

            }
        }
    }
