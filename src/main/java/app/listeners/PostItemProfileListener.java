/*
 * Opens the profile behind a post in the profile activity: the user's own profile when
 * AppHelpers.containsCurrentUid accepts the post's originalPostID, otherwise another user's
 * profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class PostItemProfileListener implements View.OnClickListener {
    public final ProfileActivity.VideoPostBinder holder;
    public final PostState item;

    @Override
    public void onClick(View view) {
        if(AppHelpers.containsCurrentUid(item.originalPostID)) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        }
        else {
            // The userID extra is the part after the first underscore, so "12_u7" gives "u7"; an
            // originalPostID without an underscore makes split("_")[1] throw.
            holder.activity.startActivity(
                    new Intent(holder.activity, OtherProfileActivity.class)
                            .putExtra("userID", this.item.originalPostID.split("_")[1])
            );
        }
    }

    public PostItemProfileListener(ProfileActivity.VideoPostBinder holder, PostState item) {
        this.holder = holder;
        this.item = item;
    }
}
