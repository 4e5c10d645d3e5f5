/*
 * Turns a value event over all posts into the profile's post list. Each child whose key contains
 * the current user's id is counted, given its like and bookmark state and counts, and converted to
 * a model class chosen by its file type. It is then appended to activity.posts. Afterwards the
 * count goes into postsTextView, the progress bar is hidden, and the list is reordered before a
 * final adapter refresh. A post whose file type matches none of the four names is still counted
 * but not added.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddPostModel;
import com.solravex.GIFPostsModel;
import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

import java.util.Iterator;
import java.util.List;

/**
 * Fills the own profile's post list with the posts whose key contains the signed-in user's id,
 * and shows how many there are.
 */
public class PostsLoadListener implements ValueEventListener {
    public final ProfileActivity activity;

    public PostsLoadListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Counts every key that passes the uid test, and this is the number postsTextView shows.
        int counter = 0;
        // The helper receives activity.posts along with the snapshot, and the returned iterator
        // yields the top-level post nodes.
        Iterator<DataSnapshot> postsSnapshots = AppHelpers.clearAndGetChildren(activity.posts, snapshot);

        while (postsSnapshots.hasNext()) {
            DataSnapshot postSnapshot = postsSnapshots.next();

            // This is a substring test on the key, so any post key that holds the current uid matches.
            if (AppHelpers.containsCurrentUid(postSnapshot.getKey())) {
                counter++;

                // The common AddPostModel is read first to get the file type and user id, and to
                // collect like and bookmark state before the concrete model is built.
                AddPostModel possibleModel = postSnapshot.getValue(AddPostModel.class);

                // Both counts start at zero, so a post without a likes or comments child ends with
                // zero.
                int likesCounter = 0;
                int commentsCounter = 0;

                for (DataSnapshot listsSnapshot : postSnapshot.getChildren()) {

                    // Only the likes, bookmark and comments children are inspected, and any other
                    // key is passed over.
                    if (listsSnapshot.getKey().equals("likes")) {
                        for (DataSnapshot likesSnapshot : listsSnapshot.getChildren()) {
                            // Every like entry adds to likesCounter, but only the entry keyed by
                            // the current uid sets liked, taking its stored Boolean. Example:
                            // likes {a:true, me:true, b:true} with uid "me" gives likesCounter 3
                            // and liked true.
                            if (FirebaseAuth.getInstance().getCurrentUser() != null && AppHelpers.equalsCurrentUid(likesSnapshot.getKey())) {
                                possibleModel.setLiked(likesSnapshot.getValue(Boolean.class));
                            }
                            likesCounter++;
                        }
                    } else {
                        if (listsSnapshot.getKey().equals("bookmark")) {
                            for (DataSnapshot bookMarkSnapshot : listsSnapshot.getChildren()) {
                                // Scanning stops at the current user's entry, since bookmark needs
                                // only that one value and no count is kept.
                                if (AppHelpers.equalsCurrentUid(bookMarkSnapshot.getKey())) {
                                    possibleModel.setBookmarked(bookMarkSnapshot.getValue(Boolean.class));
                                    break;
                                }
                            }
                        } else {
                            if (listsSnapshot.getKey().equals("comments")) {
                                // The comment count is the number of children under comments.
                                // getChildrenCount returns a long, which is narrowed to int here.
                                commentsCounter = (int) listsSnapshot.getChildrenCount();
                            }
                        }
                    }
                }

                // These computed counts replace whatever numbers the post node itself stored.
                possibleModel.setNumberOfLikes(likesCounter);
                possibleModel.setNumberOfComments(commentsCounter);
                Object postItem;
                // File type is matched ignoring case, so "text", "TEXT" and "Text" all pick this
                // branch.
                if (possibleModel.getFileType().equalsIgnoreCase("Text")) {
                    // The same snapshot is read again as the concrete class. The computed counts,
                    // both flags, the node key as post id and the user id are then copied onto it.
                    postItem = postSnapshot.getValue(TextPostsModel.class);

                    ((TextPostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                    ((TextPostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());
                    ((TextPostsModel) postItem).setPostID(postSnapshot.getKey());
                    ((TextPostsModel) postItem).setUserID(possibleModel.getUserID());
                    ((TextPostsModel) postItem).setLiked(possibleModel.isLiked());
                    ((TextPostsModel) postItem).setBookmarked(possibleModel.isBookmarked());

                    activity.posts.add(postItem);
                } else if (possibleModel.getFileType().equalsIgnoreCase("Image")) {
                    postItem = postSnapshot.getValue(ImagePostsModel.class);

                    ((ImagePostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                    ((ImagePostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());
                    ((ImagePostsModel) postItem).setPostID(postSnapshot.getKey());
                    ((ImagePostsModel) postItem).setUserID(possibleModel.getUserID());
                    ((ImagePostsModel) postItem).setLiked(possibleModel.isLiked());
                    ((ImagePostsModel) postItem).setBookmarked(possibleModel.isBookmarked());
                    activity.posts.add(postItem);
                } else {
                    if (possibleModel.getFileType().equalsIgnoreCase("GIF")) {
                        postItem = postSnapshot.getValue(GIFPostsModel.class);

                        ((GIFPostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                        ((GIFPostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());
                        ((GIFPostsModel) postItem).setPostID(postSnapshot.getKey());
                        ((GIFPostsModel) postItem).setUserID(possibleModel.getUserID());
                        ((GIFPostsModel) postItem).setLiked(possibleModel.isLiked());
                        ((GIFPostsModel) postItem).setBookmarked(possibleModel.isBookmarked());
                        activity.posts.add(postItem);
                    } else {
                        if (possibleModel.getFileType().equalsIgnoreCase("Video")) {
                            postItem = postSnapshot.getValue(PostState.class);

                            ((PostState) postItem).numberOfLikes = possibleModel.getNumberOfLikes();
                            ((PostState) postItem).numberOfComments = possibleModel.getNumberOfComments();
                            ((PostState) postItem).originalPostID = postSnapshot.getKey();
                            ((PostState) postItem).postID = possibleModel.getUserID();
                            ((PostState) postItem).liked = possibleModel.isLiked();
                            ((PostState) postItem).bookmarked = possibleModel.isBookmarked();
                            activity.posts.add(postItem);
                        }
                    }
                }

                // Hidden and refreshed after each matching post, so the list fills in as posts are
                // added.
                activity.progressBar.setVisibility(View.GONE);
                activity.postsAdapter.notifyDataSetChanged();
            }
        }

        // The empty-string prefix turns the int count into the text shown.
        activity.postsTextView.setText("" + counter);
        activity.progressBar.setVisibility(View.GONE);
        List<Object> list = activity.posts;
        Object firstElement;

        // The first post is moved to the end, the remaining posts are reversed
        if (list.size() > 1) {
            // Only runs with two or more posts. Example: [A, B, C, D] removes A, reversing [B, C,
            // D] gives [D, C, B], and appending A gives [D, C, B, A].
            firstElement = list.remove(0);
            activity.reverseList(list);
            list.add(firstElement);
        }

        // list is the same object as activity.posts, so this assignment keeps the reference as it
        // was.
        activity.posts = list;
        activity.postsAdapter.notifyDataSetChanged();
    }

    /**
     * A cancelled read leaves the progress bar and the list as they were.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
