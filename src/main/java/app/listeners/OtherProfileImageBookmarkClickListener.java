/*
 * Toggles a bookmark on an image post on another user's profile. The model's bookmarked flag is
 * flipped first and the bookmark icon is swapped through the view injector. The signed-in user's
 * entry under the post's bookmark node in Posts is then removed or set to true. No count is kept
 * and no one is notified.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity.ImagePostBinder;
import com.solravex.R;

public class OtherProfileImageBookmarkClickListener implements View.OnClickListener {
    public final ImagePostsModel post;
    public final DefaultViewInjector bookmarkHolder;

    public OtherProfileImageBookmarkClickListener(ImagePostBinder binder, ImagePostsModel post, DefaultViewInjector bookmarkHolder) {
        this.post = post;
        this.bookmarkHolder = bookmarkHolder;
    }

    @Override
    public void onClick(View v) {
        if(post.isBookmarked()){
            post.setBookmarked(false);
            DatabaseReference reference = AppHelpers.setImageAndChildRef((IViewInjector) bookmarkHolder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            // The helper's returned reference acts as the Posts root here, and imagePostChild
            // finds this post's bookmark node under it.
            AppHelpers.removeCurrentUserValue(AppHelpers.imagePostChild(post, reference, "bookmark"));
        }
        else {
            post.setBookmarked(true);
            String userIDInfo = AppHelpers.setImageAndCreateBuilder((IViewInjector) bookmarkHolder, R.id.bookmarkImageView, R.drawable.bookmark).append(post.getUserID()).append(",").append(post.getPostID()).toString();
            Log.e("userIDCheck", userIDInfo);
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Posts");
            // Bookmarking stores true under the user's uid, so a repeated write still leaves a
            // single entry.
            AppHelpers.childByCurrentUid(AppHelpers.imagePostChild(post, reference, "bookmark")).setValue(true);
        }
    }
}
