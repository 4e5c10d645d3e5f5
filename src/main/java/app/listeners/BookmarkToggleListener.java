/*
 * Toggles a GIF post's bookmark on tap. It flips the cached bookmarked flag on the model, swaps
 * the bookmark icon in the list row, and removes or writes the current user's entry under the
 * post's "bookmark" node beneath "Posts". The model flag alone picks the branch, so it must match
 * the stored state for a tap to go the right way.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity.GifPostBinder;
import com.solravex.R;

public class BookmarkToggleListener implements View.OnClickListener
{
    public final DefaultViewInjector holder;
    public final GIFPostsModel post;

    public BookmarkToggleListener(GifPostBinder owner, GIFPostsModel post, DefaultViewInjector holder) {
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (post.isBookmarked()) {
            this.post.setBookmarked(false);
            DatabaseReference rootRef = AppHelpers.setImageAndChildRef((IViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            AppHelpers.removeCurrentUserValue(AppHelpers.gifPostChild(post, rootRef, "bookmark"));
        }
        else {
            this.post.setBookmarked(true);
            // The setImageAndCreateBuilder call runs inside the log argument, so deleting this log
            // statement would also drop that call; the logged text ends with userID,postID.
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((IViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark).append(this.post.getUserID()).append(",").append(this.post.getPostID()).toString());
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference().child("Posts");
            DatabaseReference bookmarkBy = AppHelpers.gifPostChild(post, rootRef, "bookmark");
            // The stored bookmark entry is the value true under the current user's key below the
            // post's bookmark node.
            AppHelpers.childByCurrentUid(bookmarkBy).setValue(true);
        }
    }
}
