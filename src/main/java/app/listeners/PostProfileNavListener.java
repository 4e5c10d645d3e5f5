/*
 * Opens a profile when a GIF post is tapped. If the post ID contains the current user's UID, it
 * opens the user's own ProfileActivity; otherwise it opens OtherProfileActivity for the post's
 * author.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.ProfileActivity.GifPostBinder;

public class PostProfileNavListener implements View.OnClickListener {
    public final GifPostBinder profileAdapterHolder;
    public final GIFPostsModel post;

    public PostProfileNavListener(GifPostBinder profileAdapterHolder, GIFPostsModel post) {
        this.profileAdapterHolder = profileAdapterHolder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(post.getPostID())) {
            profileAdapterHolder.activity.startActivity(new Intent(profileAdapterHolder.activity, ProfileActivity.class));
        } else {
            // The author UID is taken as the part after the first underscore, so an ID like
            // 1700_abc passes userID abc.
            profileAdapterHolder.activity.startActivity(new Intent(profileAdapterHolder.activity, OtherProfileActivity.class)
                    .putExtra("userID", post.getPostID().split("_")[1]));
        }
    }
}
