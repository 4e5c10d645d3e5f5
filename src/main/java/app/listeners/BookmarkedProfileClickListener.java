/*
 * Opens the profile of the user behind a bookmarked post. For a shared post (non-null
 * getSharedByName) it uses the original post ID, otherwise the post's own ID. If
 * AppHelpers.containsCurrentUid accepts that ID it opens ProfileActivity; otherwise it opens
 * OtherProfileActivity with a userID extra cut from the ID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class BookmarkedProfileClickListener implements View.OnClickListener {
    public final ImagePostsModel model;
    public final BookmarkedPostsActivity.ImagePostBinder holder;

    public BookmarkedProfileClickListener(BookmarkedPostsActivity.ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(model.getOriginalPostID()))
                holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
            else {
                // userID is the second "_" segment of the original ID, so "170_u42" gives "u42".
                // An ID with no "_" throws ArrayIndexOutOfBoundsException.
                holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getOriginalPostID().split("_")[1]));
            }
        } else if (AppHelpers.containsCurrentUid(model.getPostID()))
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        else {
            // Same split rule, applied to the post's own ID.
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));

        }
    }
}
