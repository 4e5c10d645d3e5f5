/*
 * Opens a profile screen when the share area of a bookmarked text post is tapped. For a re-shared
 * post the user is taken from the original post ID, and otherwise from the post's own ID. If that
 * ID contains the current uid, ProfileActivity opens; if not, OtherProfileActivity opens.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class BookmarkedShareClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel model;

    public BookmarkedShareClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        //Text post shared click listener
        if (model.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(model.getOriginalPostID()))
                holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
            else {
                // The "userID" extra is the second "_"-separated part: "abc_u42" gives "u42". An
                // ID with no underscore throws here.
                holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getOriginalPostID().split("_")[1]));

            }
        } else {
            if (AppHelpers.containsCurrentUid(model.getPostID()))
                holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
            else {
                holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));
            }
        }
    }
}
