/*
 * Refills the fragment's comment list from a database snapshot. The helper clears commentItems and
 * returns the snapshot's children, and each child is converted to a CommentsModel and appended.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;

import java.util.Iterator;

public class HomeImageCommentsListener implements ValueEventListener
{
    public final HomeFragment2 activity;

    public HomeImageCommentsListener(HomeFragment2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = AppHelpers.clearAndGetChildren(this.activity.commentItems, dataSnapshot);
        while (iterator.hasNext()) {
            DataSnapshot snapshot = (DataSnapshot) iterator.next();
            CommentsModel comment = (CommentsModel) AppHelpers.logAndGetValue(snapshot, AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            this.activity.commentItems.add(comment);
            // The adapter is notified after each add and once more after the loop, so an empty
            // snapshot still redraws the cleared list.
            this.activity.commentsAdapter.notifyDataSetChanged();
        }
        this.activity.commentsAdapter.notifyDataSetChanged();
    }

    /**
     * A cancelled read changes nothing here.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
