/*
 * Opens the profile behind a text post shown in the other-profile activity, going to the user's
 * own profile when the post ID matches them.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class TextPostProfileListener implements View.OnClickListener {
    public final OtherProfileActivity.TextPostBinder holder;
    public final TextPostsModel post;

    public TextPostProfileListener(OtherProfileActivity.TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if(AppHelpers.containsCurrentUid(post.getPostID())) {
            this.holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        }
        else {
            // Every other post opens OtherProfileActivity with the part of the post ID after its
            // first underscore, so "12_u7" gives "u7"; an ID lacking an underscore makes
            // split("_")[1] throw.
            this.holder.activity.startActivity(
                    new Intent(holder.activity, OtherProfileActivity.class)
                            .putExtra("userID", this.post.getPostID().split("_")[1])
            );
        }
    }
}
