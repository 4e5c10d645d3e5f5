/*
 * Takes the same steps as CommentsListener on HomeFragment2's commentItems. The helper receives
 * the list and snapshot, each child becomes a CommentsModel through the logging helper, and the
 * adapter is refreshed per item and after the loop.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;

import java.util.Iterator;

public class CommentsReloadListener implements ValueEventListener {
    public final HomeFragment2 activity;

    public CommentsReloadListener(HomeFragment2 ctx) {
        this.activity = ctx;
    }

    /**
     * Errors are dropped silently, and the current list stays as it is.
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
        // The loop never runs for an empty snapshot, so this call is what refreshes the adapter in
        // that case.
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
