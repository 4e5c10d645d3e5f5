/*
 * Toggles the signed-in user's bookmark on an image post shown in the bookmarked posts screen,
 * updating the local flag, the bookmark icon and the post's bookmark node in the database.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity.ImagePostBinder;
import com.solravex.ImagePostsModel;
import com.solravex.R;

public class BookmarkedImageBookmarkClickListener implements View.OnClickListener {
    public final ImagePostsModel post;
    /**
     * The holder is cast to IViewInjector on each click, so it must be that type.
     */
    public final DefaultViewInjector bookmarkHolder;

    public BookmarkedImageBookmarkClickListener(ImagePostBinder binder, ImagePostsModel post, DefaultViewInjector bookmarkHolder) {
        this.post = post;
        this.bookmarkHolder = bookmarkHolder;
    }

    @Override
    public void onClick(View v) {
        // The local flag is flipped before the database write, so the next tap takes the other
        // branch even if the write has not finished.
        if(post.isBookmarked()){
            post.setBookmarked(false);
            // Removing swaps the icon back to bookmark_add and deletes the current user's entry
            // under the post's bookmark node.
            DatabaseReference reference = AppHelpers.setImageAndChildRef((IViewInjector) bookmarkHolder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            AppHelpers.removeCurrentUserValue(AppHelpers.imagePostChild(post, reference, "bookmark"));
        }
        else {
            post.setBookmarked(true);
            // Adding swaps the icon to bookmark and logs the post's userID and postID joined by a
            // comma.
            String userIDInfo = AppHelpers.setImageAndCreateBuilder((IViewInjector) bookmarkHolder, R.id.bookmarkImageView, R.drawable.bookmark).append(post.getUserID()).append(",").append(post.getPostID()).toString();
            Log.e("userIDCheck", userIDInfo);
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Posts");
            // A bookmark is stored as true under the current user's uid in the post's bookmark
            // node.
            AppHelpers.childByCurrentUid(AppHelpers.imagePostChild(post, reference, "bookmark")).setValue(true);
        }
    }
}
