/*
 * Toggles the viewer's bookmark on a text post shown in another user's profile. It flips the
 * model's bookmarked flag and swaps the bookmark icon. It then either removes the current user's
 * entry under the post's bookmark node or sets that entry to true.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ProfileBookmarkListener implements View.OnClickListener {
    public final TextPostsModel post;
    public final IViewInjector viewHolder;

    @Override
    public void onClick(View view) {
        DatabaseReference imageChildRef;
        // The branch follows the flag as it was before the tap, and the model and icon change
        // before the database write.
        if (post.isBookmarked()) {
            post.setBookmarked(false);

            imageChildRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) viewHolder,
                    R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");

            DatabaseReference bookmarkRef = AppHelpers.textPostChild(post, imageChildRef, "bookmark");
            AppHelpers.removeCurrentUserValue(bookmarkRef);
        } else {
            post.setBookmarked(true);

            // The helper inside the log call both sets the filled bookmark icon and starts the
            // logged text, so this log line also performs the icon change.
            Log.e("userIDCheck",
                    AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) viewHolder, R.id.bookmarkImageView,
                            R.drawable.bookmark)
                            .append(post.getUserID()).append(",").append(post.getPostID()).toString());

            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Posts");
            // The unbookmark path builds from the reference the icon helper returns, while this
            // path starts from the root Posts node; both reach the bookmark child through
            // textPostChild.
            imageChildRef = AppHelpers.textPostChild(post, ref, "bookmark");

            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(imageChildRef);
            // Keyed by the current user ID, so bookmarking again overwrites the same key rather
            // than adding another entry.
            childByCurrentUid.setValue(true);
        }
    }

    public ProfileBookmarkListener(TextPostBinder owner,
                                   TextPostsModel post, IViewInjector v) {
        this.post = post;
        viewHolder = v;
    }
}
