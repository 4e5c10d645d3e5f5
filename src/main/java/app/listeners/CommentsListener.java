/*
 * Rebuilds the comment list held by HomeFragment2 from a Realtime Database snapshot. The shared
 * helper turns each child into a CommentsModel, which is appended, and the fragment's adapter is
 * refreshed after every add and once more at the end.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;

import java.util.Iterator;

public class CommentsListener implements ValueEventListener {
    public final HomeFragment2 activity;

    public CommentsListener(HomeFragment2 ctx) {
        this.activity = ctx;
    }

    /**
     * Cancelled reads are ignored, leaving commentItems as they were.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.commentItems, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel c = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.commentItems.add(c);
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // This final refresh also covers a snapshot with no children.
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
