/*
 * Opens a profile when the avatar on a text post is tapped. If the post id contains the current
 * user's uid, the user's own ProfileActivity opens. Otherwise only a shared post opens anything:
 * OtherProfileActivity, for the uid that follows the first underscore in the post id.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class OtherProfileTextAvatarClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel model;

    public OtherProfileTextAvatarClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(model.getPostID()))
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        else {
            // The split expects an id of the form "1234_abc", which yields the userID extra "abc".
            // A post that is neither the user's own nor a share does nothing on tap.
            if (model.getSharedByName() != null) {
                //current post was shared, go to profile
                holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));
            }
        }

    }
}
