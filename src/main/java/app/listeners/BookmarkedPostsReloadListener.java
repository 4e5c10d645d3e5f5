/*
 * Fills the bookmarked-posts activity's comments list from a Realtime Database snapshot. The
 * shared helper takes the list and the snapshot and returns an iterator over the snapshot's
 * children. Each child is turned into a CommentsModel and appended, and the activity's adapter is
 * told to redraw.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.CommentsModel;

import java.util.Iterator;

public class BookmarkedPostsReloadListener implements ValueEventListener {
    public final BookmarkedPostsActivity activity;

    public BookmarkedPostsReloadListener(BookmarkedPostsActivity ctx) {
        this.activity = ctx;
    }

    /**
     * A cancelled read is ignored, so the list and adapter keep whatever they already held.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel c = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.comments.add(c);
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // This runs even when the loop body never does, so an empty snapshot still refreshes the
        // adapter.
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
