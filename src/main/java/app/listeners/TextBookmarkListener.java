/*
 * Toggles the viewer's bookmark on a text post. It flips the model's bookmarked flag and swaps the
 * bookmark icon between its add and filled forms. It then removes the current user's entry under
 * the post's bookmark node, or writes true there.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class TextBookmarkListener implements View.OnClickListener {
    public final TextPostsModel post;
    public final IViewInjector viewHolder;

    @Override
    public void onClick(View view) {
        DatabaseReference imageChildRef;
        // The branch follows the flag as it was before the tap, and the model updates before
        // anything is written.
        if (post.isBookmarked()) {
            post.setBookmarked(false);

            // Sets the add-bookmark icon and returns the base reference from which the post's
            // bookmark node is reached.
            imageChildRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) viewHolder, R.id.bookmarkImageView,
                    R.drawable.bookmark_add, "Posts");

            DatabaseReference bookmarkRef = AppHelpers.textPostChild(post, imageChildRef, "bookmark");
            AppHelpers.removeCurrentUserValue(bookmarkRef);
        } else {
            post.setBookmarked(true);

            // The icon helper runs inside this log call and also starts the logged text, so
            // removing the log would leave the icon unchanged.
            Log.e("userIDCheck",
                    AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) viewHolder, R.id.bookmarkImageView,
                            R.drawable.bookmark)
                            .append(post.getUserID()).append(",").append(post.getPostID()).toString());

            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Posts");
            // This path starts from the root Posts node, while the removal path uses the reference
            // the helper returned.
            imageChildRef = AppHelpers.textPostChild(post, ref, "bookmark");

            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(imageChildRef);
            // Writes true under the current user ID; repeating it overwrites the same key.
            childByCurrentUid.setValue(true);
        }
    }

    public TextBookmarkListener(TextPostBinder postsFragmentHolder,
                                TextPostsModel post, IViewInjector v) {
        this.post = post;
        viewHolder = v;
    }
}
