/*
 * Rebuilds the home feed list each time the database delivers the posts node. Each child is first
 * read as an AddPostModel to learn its file type, count its likes and comments, and pick up the
 * signed-in user's liked and bookmarked flags. It is then read again as the concrete model for
 * that type, these derived values are copied onto it, and it is appended to the fragment's
 * postItems. Posts whose type is none of Text, Image, GIF or Video are skipped. The fragment's
 * progress bar, adapter and recycler view are refreshed as items arrive and once more at the end.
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
import com.solravex.TextPostsModel;

public class FeedLoadListener implements ValueEventListener {
    /**
     * Fragment whose postItems, postsAdapter and progressBar this listener writes to on every data
     * change.
     */
    public final HomeFragment2 feed;

    public FeedLoadListener(HomeFragment2 feed) {
        this.feed = feed;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        feed.postItems.clear();

        // Notifying straight after clearing keeps the adapter in step with the now empty list
        // before any posts are added back.
        feed.postsAdapter.notifyDataSetChanged();

        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
            AddPostModel possibleModel = postSnapshot.getValue(AddPostModel.class);

            // Counters restart for every post, so one post's likes never carry into the next.
            int likesCounter = 0;
            int commentsCounter = 0;

            for (DataSnapshot postsChildrenSnapshot : postSnapshot.getChildren()) {
                // Only children keyed "likes", "bookmark" and "comments" are read; any other child
                // of a post is ignored.
                if (postsChildrenSnapshot.getKey().equals("likes")) {

                    // Every entry under likes is counted whatever its boolean value, so {u1: true,
                    // u2: false} gives a count of 2; the loop does not stop at the current user
                    // because it must count them all.
                    for (DataSnapshot likesSnapshot : postsChildrenSnapshot.getChildren()) {
                        // Checking for a signed-in user first means the liked flag is only taken
                        // from the entry whose key is that user's uid.
                        if (FirebaseAuth.getInstance().getCurrentUser() != null && AppHelpers.equalsCurrentUid(likesSnapshot.getKey())) {
                            possibleModel.setLiked(likesSnapshot.getValue(Boolean.class));
                        }
                        likesCounter++;
                    }
                } else {
                    if (postsChildrenSnapshot.getKey().equals("bookmark")) {
                        for (DataSnapshot bookMarkSnapshot : postsChildrenSnapshot.getChildren()) {
                            if (FirebaseAuth.getInstance().getCurrentUser() != null && AppHelpers.equalsCurrentUid(bookMarkSnapshot.getKey())) {
                                possibleModel.setBookmarked(bookMarkSnapshot.getValue(Boolean.class));
                                // Bookmarks are not counted, so the search can stop at the current
                                // user's entry.
                                break;
                            }
                        }
                    } else {
                        if (postsChildrenSnapshot.getKey().equals("comments")) {
                            // The comment count is the number of direct children under comments.
                            commentsCounter = (int) postsChildrenSnapshot.getChildrenCount();
                        }
                    }
                }
            }
            possibleModel.setNumberOfLikes(likesCounter);
            possibleModel.setNumberOfComments(commentsCounter);
            // Type matching ignores case, so "image" and "IMAGE" both take the Image branch.
            Object postItem = null;
            if (possibleModel.getFileType().equalsIgnoreCase("Text")) {
                postItem = postSnapshot.getValue(TextPostsModel.class);
                ((TextPostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                ((TextPostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());

                ((TextPostsModel) postItem).setPostID(postSnapshot.getKey());
                ((TextPostsModel) postItem).setLiked(possibleModel.isLiked());
                ((TextPostsModel) postItem).setUserID(possibleModel.getUserID());
                ((TextPostsModel) postItem).setBookmarked(possibleModel.isBookmarked());

                feed.postItems.add(postItem);

            } else if (possibleModel.getFileType().equalsIgnoreCase("Image")) {
                postItem = postSnapshot.getValue(ImagePostsModel.class);

                ((ImagePostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                ((ImagePostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());
                ((ImagePostsModel) postItem).setPostID(postSnapshot.getKey());
                ((ImagePostsModel) postItem).setLiked(possibleModel.isLiked());
                ((ImagePostsModel) postItem).setBookmarked(possibleModel.isBookmarked());
                ((ImagePostsModel) postItem).setUserID(possibleModel.getUserID());
                feed.postItems.add(postItem);

            } else if (possibleModel.getFileType().equalsIgnoreCase("GIF")) {
                postItem = postSnapshot.getValue(GIFPostsModel.class);

                ((GIFPostsModel) postItem).setNumberOfLikes(possibleModel.getNumberOfLikes());
                ((GIFPostsModel) postItem).setNumberOfComments(possibleModel.getNumberOfComments());
                ((GIFPostsModel) postItem).setPostID(postSnapshot.getKey());
                ((GIFPostsModel) postItem).setUserID(possibleModel.getUserID());
                ((GIFPostsModel) postItem).setLiked(possibleModel.isLiked());
                ((GIFPostsModel) postItem).setBookmarked(possibleModel.isBookmarked());
                feed.postItems.add(postItem);

            } else if (possibleModel.getFileType().equalsIgnoreCase("Video")) {
                // Video posts are read into PostState, whose values are set as public fields
                // rather than through setters.
                postItem = postSnapshot.getValue(PostState.class);

                ((PostState) postItem).numberOfLikes = possibleModel.getNumberOfLikes();
                ((PostState) postItem).numberOfComments = possibleModel.getNumberOfComments();
                ((PostState) postItem).originalPostID = postSnapshot.getKey();
                ((PostState) postItem).postID = possibleModel.getUserID();
                ((PostState) postItem).liked = possibleModel.isLiked();
                ((PostState) postItem).bookmarked = possibleModel.isBookmarked();
                feed.postItems.add(postItem);
            }

            feed.progressBar.setVisibility(View.GONE);
            feed.postsAdapter.notifyDataSetChanged();
            // Refreshing inside the loop lets posts appear one by one while the rest are still
            // being converted.
            HomeFragment2.postsRecyclerView.scrollToPosition(feed.postItems.size());
        }

        // Repeated after the loop so the progress bar is hidden and the adapter refreshed even
        // when the snapshot has no children.
        feed.progressBar.setVisibility(View.GONE);
        feed.postsAdapter.notifyDataSetChanged();

        // The static keyboardShown flag is cleared here so that only one load scrolls. With 5
        // posts the list jumps to position 4, the last item.
        if (feed.postItems.size() != 0 && HomeFragment2.keyboardShown) {
            HomeFragment2.keyboardShown = false;
            HomeFragment2.postsRecyclerView.scrollToPosition(feed.postItems.size() - 1);
        }
    }

    /**
     * A cancelled read leaves the list and progress bar as they were.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
