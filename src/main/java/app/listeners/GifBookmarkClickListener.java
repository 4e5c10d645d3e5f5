/*
 * Toggles the current user's bookmark on a GIF post when its bookmark icon is tapped. The model's
 * flag is flipped locally. The icon is then set through the holder to bookmark_add or bookmark.
 * Last, the user's entry under the post's "bookmark" child of "Posts" is removed or set to true,
 * the same entries BookmarkedPostsLoader reads.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.GIFPostsModel;
import com.solravex.R;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class GifBookmarkClickListener implements View.OnClickListener {
    public final GIFPostsModel model;
    public final IViewInjector holder;

    /**
     * Only the model and view holder are kept; the binder argument is not stored.
     */
    public GifBookmarkClickListener(GifPostBinder gifPostBinder, GIFPostsModel gIFPostsModel, IViewInjector holder) {
        this.model = gIFPostsModel;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DatabaseReference gifPostChild;
        // Unbookmarking passes the bookmark_add drawable and the "Posts" name to the helper,
        // narrows its result to the post's "bookmark" node and removes the current user's value
        // there.
        if (this.model.isBookmarked()) {
            this.model.setBookmarked(false);
            DatabaseReference imageAndChildRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) this.holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            gifPostChild = AppHelpers.gifPostChild(this.model, imageAndChildRef, "bookmark");
            AppHelpers.removeCurrentUserValue(gifPostChild);
            return;
        }
        this.model.setBookmarked(true);
        // The builder from the helper collects the text "userID,postID", for example "u1,p9", for
        // the log line below.
        StringBuilder setImageAndCreateBuilder = AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) this.holder, R.id.bookmarkImageView, R.drawable.bookmark);
        setImageAndCreateBuilder.append(this.model.getUserID());
        setImageAndCreateBuilder.append(",");
        setImageAndCreateBuilder.append(this.model.getPostID());
        Log.e("userIDCheck", setImageAndCreateBuilder.toString());
        gifPostChild = FirebaseDatabase.getInstance().getReference().child("Posts");
        gifPostChild = AppHelpers.gifPostChild(this.model, gifPostChild, "bookmark");
        // The stored value is Boolean TRUE under the current user ID, the shape the loaders read
        // back with getValue(Boolean.class).
        AppHelpers.childByCurrentUid(gifPostChild).setValue(Boolean.TRUE);
    }
}
