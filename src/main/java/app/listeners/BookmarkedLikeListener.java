/*
 * Toggles the viewer's like on a post in the bookmarked posts list, using the shared PostState for
 * the local flag and cached count. The like entry is written under Posts/<originalPostID>/likes
 * through AppHelpers. The count node is then reached from the reference that helper returns and
 * changed by a server-side increment of plus or minus one.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.solravex.BookmarkedPostsActivity;

public class BookmarkedLikeListener implements View.OnClickListener {

    /**
     * Holds the liked flag, cached like count and both post IDs, and is changed in place on every
     * click.
     */
    public final PostState state;

    @Override
    public void onClick(View view) {
        DatabaseReference ref;
        int i;
        // Unlike the other like listeners, this one does not change the icon.
        if (state.liked) {
            // Likes are addressed by originalPostID on both paths; postID appears only in the log
            // line.
            DatabaseReference likesChild = AppHelpers.rootChild("Posts").child(state.originalPostID).child("likes");
            DatabaseReference removeUserAndChild = AppHelpers.removeUserAndChild(likesChild, "Posts");
            ref = removeUserAndChild.child(state.originalPostID).child("numberOfLikes");
            // The stored count is adjusted by this delta: -1 here, or +1 on the like path.
            i = -1;
        } else {
            Log.e("userIDCheck", state.postID + "," + state.originalPostID);
            DatabaseReference likesChild = FirebaseDatabase.getInstance().getReference().child("Posts").child(state.originalPostID).child("likes");
            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(likesChild);
            DatabaseReference valueAndChild = AppHelpers.setValueAndChild(childByCurrentUid, true, "Posts");
            ref = valueAndChild.child(state.originalPostID).child("numberOfLikes");
            i = 1;
        }
        // Local state changes right away without waiting for the write; e.g. a liked post with 5
        // likes becomes unliked with 4.
        state.liked = !state.liked;
        state.numberOfLikes += i;
        ref.setValue(ServerValue.increment(i));
    }

    /**
     * Keeps the state object by reference, so changes made in onClick are seen by every holder of
     * that same object.
     */
    public BookmarkedLikeListener(BookmarkedPostsActivity.VideoPostBinder binder, PostState state) {
        this.state = state;
    }
}
