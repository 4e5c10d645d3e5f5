package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;
import com.solravex.TextPostsModel;

import v.a.a.a.f.a;
import v.a.a.a.f.b_2;

/**
 * Bookmark toggle for text posts on the home feed; stores the current UID under the post's
 * "bookmark" node.
 */
public class TextBookmarkListener implements View.OnClickListener {
    public final TextPostsModel post;
    public final b_2 viewHolder;

    @Override
    public void onClick(View view) {
        DatabaseReference imageChildRef;
        // The local flag and icon change before the database write, without waiting for the
        // result.
        if (post.isBookmarked()) {
            post.setBookmarked(false);

            imageChildRef = AppHelpers.setImageAndChildRef((a) viewHolder, R.id.bookmarkImageView,
                    R.drawable.bookmark_add, "Posts");

            DatabaseReference bookmarkRef = AppHelpers.textPostChild(post, imageChildRef, "bookmark");
            AppHelpers.removeCurrentUserValue(bookmarkRef);
        } else {
            post.setBookmarked(true);

            // The builder from the icon helper is used only to log owner and post IDs.
            Log.e("userIDCheck",
                    AppHelpers.setImageAndCreateBuilder((a) viewHolder, R.id.bookmarkImageView,
                            R.drawable.bookmark)
                            .append(post.getUserID()).append(",").append(post.getPostID()).toString());

            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Posts");
            imageChildRef = AppHelpers.textPostChild(post, ref, "bookmark");

            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(imageChildRef);
            // Marks this user's bookmark as true; the remove path deletes the UID entry rather
            // than writing false.
            childByCurrentUid.setValue(true);
        }
    }

    public TextBookmarkListener(HomeFragment.PostsFragmentHolder postsFragmentHolder,
                                TextPostsModel post, b_2 v) {
        this.post = post;
        viewHolder = v;
    }
}
