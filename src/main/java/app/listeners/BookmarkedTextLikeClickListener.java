package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.TextPostsModel;

/**
 * Toggles the current user's like on a bookmarked text post and writes the new count.
 */
public class BookmarkedTextLikeClickListener implements View.OnClickListener {

    public final TextPostsModel post;

    /**
     * The binder argument is accepted but not stored.
     */
    public BookmarkedTextLikeClickListener(TextPostBinder textPostBinder, TextPostsModel textPostsModel) {
        this.post = textPostsModel;
    }

    @Override
    public void onClick(View view) {
        DatabaseReference numberOfLikesRef;
        int numLikes;

        if (post.isLiked()) {
            final DatabaseReference baseRef = AppHelpers.rootChild("Posts");
            final DatabaseReference likerRef = AppHelpers.textPostChild(post, baseRef, "likes");
            final DatabaseReference removed = AppHelpers.removeUserAndChild(likerRef, "Posts");
            numberOfLikesRef = AppHelpers.textPostChild(post, removed, "numberOfLikes");
            // The new count comes from the local model value, not the stored one, so concurrent
            // likes by other users can be overwritten.
            numLikes = post.getNumberOfLikes() - 1;

        } else {
            Log.e("userIDCheck", post.getUserID() + "," + post.getPostID());
            final DatabaseReference baseRef = FirebaseDatabase.getInstance().getReference().child("Posts");
            final DatabaseReference likerRef = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.textPostChild(post, baseRef, "likes")),
                    Boolean.TRUE, "Posts");
            numberOfLikesRef = AppHelpers.textPostChild(post, likerRef, "numberOfLikes");
            numLikes = post.getNumberOfLikes() + 1;
        }
        // The count is written even before the like entry write completes; the local post model
        // then follows the tap, so the next tap takes the other branch.
        numberOfLikesRef.setValue(Integer.valueOf(numLikes));
        post.setLiked(!post.isLiked());
        post.setNumberOfLikes(numLikes);

    }
}
