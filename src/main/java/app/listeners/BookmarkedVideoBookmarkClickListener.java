/*
 * Toggles the bookmark on a video post in the bookmarked-posts list. Each tap flips the post's
 * cached bookmarked flag and passes the view holder, bookmarkImageView and a new drawable to
 * AppHelpers. It then writes or removes the current user's entry under
 * Posts/<originalPostID>/bookmark.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity.VideoPostBinder;
import com.solravex.R;

import app.util.helpers.AppHelpers;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class BookmarkedVideoBookmarkClickListener implements View.OnClickListener {
    public final PostState post;
    public final DefaultViewInjector viewHolder;

    public BookmarkedVideoBookmarkClickListener(VideoPostBinder videoPostBinder, PostState post, DefaultViewInjector viewHolder) {
        this.post = post;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the local flag, which is flipped before each write so the next tap
        // takes the other path; the flag is never re-read from the database.
        if (post.bookmarked) {
            post.bookmarked = false;
            AppHelpers.removeCurrentUserValue(AppHelpers.setImageAndChildRef(((IViewInjector) viewHolder), R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts")
                    .child(post.originalPostID)
                    .child("bookmark"));
        } else {
            post.bookmarked = true;

            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder(((IViewInjector) viewHolder), R.id.bookmarkImageView, R.drawable.bookmark)
                    .append(post.postID).append(",").append(post.originalPostID).toString());

            // Keyed by originalPostID rather than postID, so this writes the same node that the
            // remove branch clears.
            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference()
                    .child("Posts")
                    .child(post.originalPostID)
                    .child("bookmark"))
                    .setValue(true);
        }
    }
}
