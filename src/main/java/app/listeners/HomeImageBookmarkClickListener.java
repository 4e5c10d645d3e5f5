/*
 * Toggles a bookmark on an image post, using the cached isBookmarked flag to pick the branch. The
 * flag flips first, then AppHelpers swaps the icon through the DefaultViewInjector and writes the
 * post's "bookmark" child under "Posts". Removal goes through AppHelpers.removeCurrentUserValue,
 * while adding sets Boolean.TRUE on the reference from AppHelpers.childByCurrentUid. No completion
 * listener is attached, so the flag and icon change even when the write fails.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ImagePostsModel;

import com.solravex.R;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Toggles the current user's bookmark on an image post, updating the icon and the database.
 */
public class HomeImageBookmarkClickListener implements View.OnClickListener {
    public final ImagePostsModel model;
    /**
     * onClick casts this to DefaultViewInjector, so any other IViewInjector would throw a
     * ClassCastException.
     */
    public final IViewInjector holder;

    public HomeImageBookmarkClickListener(ImagePostBinder imagePostBinder, ImagePostsModel imagePostsModel, IViewInjector holder) {
        this.model = imagePostsModel;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DatabaseReference imagePostChild;
        if (this.model.isBookmarked()) {
            this.model.setBookmarked(false);
            DatabaseReference imageAndChildRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) this.holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            imagePostChild = AppHelpers.imagePostChild(this.model, imageAndChildRef, "bookmark");
            // Removes the entire "bookmark" child, clearing every user's bookmark on the post.
            AppHelpers.removeCurrentUserValue(imagePostChild);
            // Returning here keeps the add branch from running right after a removal.
            return;
        }
        this.model.setBookmarked(true);
        StringBuilder setImageAndCreateBuilder = AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) this.holder, R.id.bookmarkImageView, R.drawable.bookmark);
        // The "userID,postID" text only feeds the log line, while the database path comes from
        // AppHelpers.imagePostChild.
        setImageAndCreateBuilder.append(this.model.getUserID());
        setImageAndCreateBuilder.append(",");
        setImageAndCreateBuilder.append(this.model.getPostID());
        Log.e("userIDCheck", setImageAndCreateBuilder.toString());
        imagePostChild = FirebaseDatabase.getInstance().getReference().child("Posts");
        imagePostChild = AppHelpers.imagePostChild(this.model, imagePostChild, "bookmark");
        // Adding sets true only under the current user's ID.
        AppHelpers.childByCurrentUid(imagePostChild).setValue(Boolean.TRUE);
    }
}
