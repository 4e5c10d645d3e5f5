/*
 * Opens the profile that owns a post. It opens the viewer's own ProfileActivity when
 * originalPostID contains the current user ID. Otherwise it opens OtherProfileActivity with a user
 * ID taken from originalPostID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ProfileNavigationListener implements View.OnClickListener {
    public final ProfileActivity.VideoPostBinder owner;
    public final PostState target;

    @Override
    public void onClick(View view) {
        // The part after the first underscore becomes the userID extra; e.g. "p1_u42" sends "u42".
        // The else branch needs originalPostID to contain an underscore.
        String[] split = target.originalPostID.split("_");
        if (AppHelpers.containsCurrentUid(target.originalPostID)) {
            owner.activity.startActivity(new Intent(
                    owner.activity, ProfileActivity.class));
        } else {
            owner.activity.startActivity(new Intent(
                    owner.activity, OtherProfileActivity.class).putExtra("userID", split[1]));
        }
    }

    public ProfileNavigationListener(ProfileActivity.VideoPostBinder binder, PostState target) {
        owner = binder;
        this.target = target;
    }
}
