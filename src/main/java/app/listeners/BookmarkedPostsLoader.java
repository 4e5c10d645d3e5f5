/*
 * Rebuilds the bookmarked-posts screen from a snapshot of the whole "Posts" node, and runs again
 * on every later change there. Each post is first read as AddPostModel so its "likes" and
 * "bookmark" subtrees can be scanned for the current user's entry. Only posts the user bookmarked
 * are read again as the model class that matches fileType and appended to the activity's posts
 * list. The posts list, postsAdapter, progressBar and the static recyclerView of
 * BookmarkedPostsActivity are the shared state. BookmarkedUserListener registers this loader.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddPostModel;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.GIFPostsModel;
import com.solravex.ImagePostsModel;
import com.solravex.TextPostsModel;

import java.util.Iterator;
import java.util.Objects;

public class BookmarkedPostsLoader implements ValueEventListener {
    public final BookmarkedPostsActivity activity;

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is cleared first because every change to "Posts" delivers the full set again,
        // and entries would otherwise repeat.
        this.activity.posts.clear();
        this.activity.postsAdapter.notifyDataSetChanged();
        Iterator<DataSnapshot> it = dataSnapshot.getChildren().iterator();
        while (it.hasNext()) {
            DataSnapshot next = it.next();
            BookmarkedPostsActivity bookmarkedPostsActivity = this.activity;
            Objects.requireNonNull(bookmarkedPostsActivity);
            AddPostModel addPostModel = next.getValue(AddPostModel.class);
            // The post's own key is stored as its user ID, so postID and userID in each typed
            // model both end up equal to the child key.
            addPostModel.setUserID(next.getKey());
            // Only the children named "likes" and "bookmark" are examined. Each holds one Boolean
            // per user ID.
            Iterator<DataSnapshot> childIterator = next.getChildren().iterator();
            while (true) {
                if (!childIterator.hasNext()) {
                    break;
                }
                DataSnapshot child = childIterator.next();
                String key = child.getKey();
                if (key.equals("likes")) {
                    Iterator<DataSnapshot> entryIterator = child.getChildren().iterator();
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            break;
                        }
                        DataSnapshot entry = entryIterator.next();
                        Log.e("postID", AppHelpers.newBuilderWithString("").append(entry.getKey()).toString());
                        // Only the current user's entry counts, and the scan stops at the first
                        // match. With no match, the flag keeps whatever the model already held.
                        if (AppHelpers.equalsCurrentUid(entry.getKey())) {
                            addPostModel.setLiked(entry.getValue(Boolean.class).booleanValue());
                            break;
                        }
                    }
                } else if (key.equals("bookmark")) {
                    Iterator<DataSnapshot> entryIterator = child.getChildren().iterator();
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            break;
                        }
                        DataSnapshot entry = entryIterator.next();
                        if (AppHelpers.equalsCurrentUid(entry.getKey())) {
                            addPostModel.setBookmarked(entry.getValue(Boolean.class).booleanValue());
                            break;
                        }
                    }
                }
            }
            // fileType is compared case-insensitively, so "gif" and "GIF" both match. A bookmarked
            // post of any other type is not added.
            if (addPostModel.isBookmarked()) {
                if (addPostModel.getFileType().equalsIgnoreCase("Text")) {
                    TextPostsModel textPostsModel = next.getValue(TextPostsModel.class);
                    textPostsModel.setPostID(next.getKey());
                    textPostsModel.setLiked(addPostModel.isLiked());
                    textPostsModel.setUserID(addPostModel.getUserID());
                    textPostsModel.setBookmarked(addPostModel.isBookmarked());
                    bookmarkedPostsActivity.posts.add(textPostsModel);
                } else if (addPostModel.getFileType().equalsIgnoreCase("Image")) {
                    ImagePostsModel imagePostsModel = next.getValue(ImagePostsModel.class);
                    imagePostsModel.setPostID(next.getKey());
                    imagePostsModel.setLiked(addPostModel.isLiked());
                    imagePostsModel.setBookmarked(addPostModel.isBookmarked());
                    imagePostsModel.setUserID(addPostModel.getUserID());
                    bookmarkedPostsActivity.posts.add(imagePostsModel);
                } else if (addPostModel.getFileType().equalsIgnoreCase("GIF")) {
                    GIFPostsModel gIFPostsModel = next.getValue(GIFPostsModel.class);
                    gIFPostsModel.setPostID(next.getKey());
                    gIFPostsModel.setUserID(addPostModel.getUserID());
                    gIFPostsModel.setLiked(addPostModel.isLiked());
                    gIFPostsModel.setBookmarked(addPostModel.isBookmarked());
                    bookmarkedPostsActivity.posts.add(gIFPostsModel);
                } else if (addPostModel.getFileType().equalsIgnoreCase("Video")) {
                    // Video posts use PostState, whose fields are assigned directly instead of
                    // through setters.
                    PostState postItem = next.getValue(PostState.class);
                    postItem.postID = next.getKey();
                    postItem.userID = addPostModel.getUserID();
                    postItem.liked = addPostModel.isLiked();
                    postItem.bookmarked = addPostModel.isBookmarked();
                    bookmarkedPostsActivity.posts.add(postItem);
                }
            }
            // The progress bar is hidden and the adapter refreshed after each post, so items
            // appear while the rest are still being read.
            bookmarkedPostsActivity.progressBar.setVisibility(View.GONE);
            bookmarkedPostsActivity.postsAdapter.notifyDataSetChanged();
            BookmarkedPostsActivity.recyclerView.scrollToPosition(bookmarkedPostsActivity.posts.size());
        }
        // These steps are repeated after the loop so an empty snapshot still hides the progress
        // bar.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.postsAdapter.notifyDataSetChanged();
        // This scrolls to the last item, for example position 2 when three posts were added. The
        // size check avoids position -1 on an empty list.
        if (this.activity.posts.size() != 0) {
            BookmarkedPostsActivity.recyclerView.scrollToPosition(this.activity.posts.size() - 1);
        }
    }

    public BookmarkedPostsLoader(BookmarkedPostsActivity bookmarkedPostsActivity) {
        this.activity = bookmarkedPostsActivity;
    }
}
