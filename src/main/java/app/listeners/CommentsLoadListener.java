/*
 * Refills the bookmarked-posts activity's comment list from a database snapshot. A helper clears
 * the list and returns an iterator over the snapshot's children. Each child is read as a
 * CommentsModel and appended in snapshot order, and then the adapter redraws.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.CommentsModel;

import java.util.Iterator;

/**
 * Clear the list of comments, save the comments from the dataSnapshot into it and notify
 * the adapter.
 */
public class CommentsLoadListener implements ValueEventListener {
    private final BookmarkedPostsActivity activity;

    public CommentsLoadListener(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first means each new snapshot replaces the list instead of adding to it.
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            DataSnapshot ds = (DataSnapshot) iterator.next();
            CommentsModel model = (CommentsModel) AppHelpers.logAndGetValue(ds, new StringBuilder(), "dataSnapshot", CommentsModel.class);
            activity.comments.add(model);
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // This final refresh also covers a snapshot with no children, where the loop never runs
        // and the list stays empty.
        activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) { }
}
