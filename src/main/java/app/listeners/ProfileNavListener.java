/*
 * Opens the profile of a bookmarked post's original uploader from the bookmarks activity, sending
 * the user to their own profile or to another user's profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ProfileNavListener implements View.OnClickListener {
    public final BookmarkedPostsActivity.VideoPostBinder holder;
    public final PostState item;

    public ProfileNavListener(BookmarkedPostsActivity.VideoPostBinder holder, PostState item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only originalPostID decides the target. Otherwise the part after its first underscore
        // becomes the userID extra, so "12_u7" gives "u7"; with no underscore split("_")[1]
        // throws.
        if(AppHelpers.containsCurrentUid(this.item.originalPostID)) {
            //And we are the original uploader.
            this.holder.activity.startActivity(new Intent(this.holder.activity, ProfileActivity.class));
        }
        else {
            //Or we have to look at the actual uploader of the post.
            this.holder.activity.startActivity(
                    new Intent(this.holder.activity, OtherProfileActivity.class)
                            .putExtra("userID", this.item.originalPostID.split("_")[1])
            );
        }
    }
}
