/*
 * Opens the author's profile for a GIF post shown in the other-profile activity, choosing the
 * user's own profile or another user's profile from the post ID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class PostNavigationListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder holder;
    public final GIFPostsModel post;

    public PostNavigationListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Authorship is decided from the post ID alone.
        if(AppHelpers.containsCurrentUid(this.post.getPostID())) { //Then we are the author of the post.
            this.holder.activity.startActivity(new Intent(this.holder.activity, ProfileActivity.class));
        }
        else { //And we have to start that author's profile.
            //Only for shared posts
            if(this.post.getSharedByName() != null) {
                // Reached only for shared posts; an unshared post by someone else does nothing on
                // click. The userID is the segment after the first underscore, so "12_u7" gives
                // "u7", and an ID with no underscore throws here.
                this.holder.activity.startActivity(
                        new Intent(this.holder.activity, OtherProfileActivity.class)
                                .putExtra("userID", this.post.getPostID().split("_")[1])
                );
            }
        }
    }
}
