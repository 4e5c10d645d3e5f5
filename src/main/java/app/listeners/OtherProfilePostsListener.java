/*
 * Builds the list of posts shown on another user's profile from a snapshot of posts, iterated
 * through an AppHelpers helper that also takes activity.posts. Each child whose key contains the
 * profile's userId becomes a TextPostsModel with its ID, owner, like and bookmark state for the
 * current user, and like and comment counts read from its likes, bookmark and comments children.
 * The number of matching posts goes into the posts counter, and the list is reordered before the
 * adapter refreshes.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

import java.util.Iterator;
import java.util.List;

public class OtherProfilePostsListener implements ValueEventListener {
    public final OtherProfileActivityNew activity;

    public OtherProfilePostsListener(OtherProfileActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int count = 0;
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.posts, snapshot);
        while (iterator.hasNext()) {
            DataSnapshot ds = (DataSnapshot) iterator.next();
            // Matching is by substring, so a post is included whenever the profile's userId occurs
            // anywhere in its key.
            if (ds.getKey().contains(activity.userId)) {
                count++;
                // for each post
                TextPostsModel post = ds.getValue(TextPostsModel.class);
                // set post's key as PostID in PostModel
                post.setPostID(ds.getKey());
                // set post's userID
                post.setUserID(activity.userId);
                int likes = 0, comments = 0;
                for (DataSnapshot postChild: ds.getChildren()) {
                    if (postChild.getKey().equals("likes")) {
                        // Every entry under likes counts as a like whatever its boolean value;
                        // only the current user's own entry sets the liked flag, and only while
                        // someone is signed in.
                        for (DataSnapshot userEntry: postChild.getChildren()) {
                            // check if I liked post
                            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                if (AppHelpers.equalsCurrentUid(userEntry.getKey())) {
                                    // load post's like state
                                    post.setLiked(userEntry.getValue(Boolean.class));
                                }
                            }
                            // find number of likes
                            likes++;
                        }
                    } else if (postChild.getKey().equals("bookmark")) {
                        for (DataSnapshot userEntry: postChild.getChildren()) {
                            // check if I bookmarked post
                            if (AppHelpers.equalsCurrentUid(userEntry.getKey())) {
                                // load post's bookmark state
                                post.setBookmarked(userEntry.getValue(Boolean.class));
                                // The loop stops at the current user's entry, since no other
                                // bookmark entry affects this post's state.
                                break;
                            }
                        }
                    } else if (postChild.getKey().equals("comments")) {
                        // The comment count is the number of direct children under comments.
                        comments = (int) postChild.getChildrenCount();
                    }
                }
                // save no. of likes to PostModel
                post.setNumberOfLikes(likes);
                // save no. of comments to PostModel
                post.setNumberOfComments(comments);
                activity.posts.add(post);
                // The progress bar is hidden and the adapter refreshed after each added post, and
                // once more after the loop.
                activity.progressBar.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }

        }

        activity.postsTextView.setText(new StringBuilder()
            .append(count).toString());
        activity.progressBar.setVisibility(View.GONE);
        List<Object> list = activity.posts;
        // The first item is taken out before reverseList runs on the remaining items and is then
        // appended at the end; lists of zero or one item are left as they are.
        if (list.size() > 1) {
            Object firstItem = list.remove(0);
            activity.reverseList(list);
            list.add(firstItem);
        }
        activity.posts = list;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}
}
