/*
 * Toggles the current user's bookmark on a text post in the profile list. The local bookmarked
 * flag chooses the branch and is flipped first. The bookmark icon changes, and the current user's
 * entry under the post's bookmark child is either removed or set to true.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ProfileBookmarkClickListener implements View.OnClickListener {
    @NonNull
    public final TextPostsModel post;
    @NonNull
    public final IViewInjector holder;

    /**
     * The binder argument is accepted but not kept; only the post and the row's view holder are
     * stored.
     */
    public ProfileBookmarkClickListener(TextPostBinder textPostBinder, @NonNull TextPostsModel post, @NonNull IViewInjector holder) {
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DatabaseReference ref;
        if (post.isBookmarked()) {
            post.setBookmarked(false);
            ref = AppHelpers.setImageAndChildRef((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            AppHelpers.removeCurrentUserValue(AppHelpers.textPostChild(post, ref, "bookmark"));

        } else {
            post.setBookmarked(true);
            // The filled bookmark icon is set inside this logging call, through the holder and
            // drawable passed to the helper.
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark).append(post.getUserID()).append(",").append(post.getPostID()).toString());
            ref = AppHelpers.textPostChild(post, FirebaseDatabase.getInstance().getReference().child("Posts"), "bookmark");
            AppHelpers.childByCurrentUid(ref).setValue(true);
        }
    }
}
