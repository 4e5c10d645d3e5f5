/*
 * Opens the author's profile when a bookmarked image post is clicked. A post owned by the current
 * user opens ProfileActivity. Any other post opens OtherProfileActivity, with the part of the user
 * ID after the first underscore passed as the "userID" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class BookmarkedPostClickListener implements View.OnClickListener {
    public final BookmarkedPostsActivity.ImagePostBinder activityRef;
    public final ImagePostsModel post;

    public BookmarkedPostClickListener(BookmarkedPostsActivity.ImagePostBinder activityRef, ImagePostsModel post) {
        this.activityRef = activityRef;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The check and the other-profile branch both use the post's user ID.
        if (AppHelpers.containsCurrentUid(post.getUserID())) {
            activityRef.activity.startActivity(new Intent(activityRef.activity, ProfileActivity.class));

        } else
            activityRef.activity.startActivity(new Intent(activityRef.activity, OtherProfileActivity.class).putExtra("userID", post.getUserID().split("_")[1]));
    }
}
