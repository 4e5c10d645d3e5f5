package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

/**
 * Opens the author's profile from a bookmarked text post.
 */
public class BookmarkedTextClickListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel model;

    public BookmarkedTextClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Ownership is checked on the user ID. The "userID" extra comes from the same user ID's
        // text after the first "_", so that ID needs an underscore.
        if (AppHelpers.containsCurrentUid(model.getUserID())) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        } else {
            //text post click listener
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", model.getUserID().split("_")[1]));
        }
    }
}
