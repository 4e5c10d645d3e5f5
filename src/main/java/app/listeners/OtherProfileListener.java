/*
 * Rebuilds OtherProfileActivity's commentsList from a Realtime Database snapshot. The shared
 * helper takes the list and snapshot, each child is converted to a CommentsModel and appended, and
 * the activity's adapter is notified after each add and once after the loop.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.OtherProfileActivity;

import java.util.Iterator;

public class OtherProfileListener implements ValueEventListener {
    public final OtherProfileActivity activity;

    public OtherProfileListener(OtherProfileActivity ctx) {
        this.activity = ctx;
    }

    /**
     * A cancelled read changes nothing and reports nothing.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.commentsList, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel m = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.commentsList.add(m);
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // This covers the no-children case, where the loop body never runs.
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
