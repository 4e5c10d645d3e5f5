package app.home.data;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.TextPostsModel;
import com.solravex.home.HomeFragment;

/**
 * Rebuilds the home feed from all of Posts on every change. Every post is read as a
 * TextPostsModel; its key (<millis>_<uid>) is kept as postID and its uid part as userID, and the signed-in user's
 * like and bookmark entries set the two flags.
 */
public class HomePostsLoadListener implements ValueEventListener {
    public final HomeFragment fragment;

    public HomePostsLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String uid = FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getUid();
        fragment.posts.clear();
        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
            TextPostsModel post = postSnapshot.getValue(TextPostsModel.class);
            if (post == null || post.getFileType() == null) {
                continue;
            }
            post.setPostID(postSnapshot.getKey());
            post.setUserID(postSnapshot.getKey().substring(postSnapshot.getKey().indexOf('_') + 1));
            post.setLiked(postSnapshot.child("likes").hasChild(uid));
            post.setBookmarked(postSnapshot.child("bookmark").hasChild(uid));
            fragment.posts.add(post);
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.postAdapter.updateData(fragment.posts);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
