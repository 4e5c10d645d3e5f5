/*
 * Fills HomeFragment2's commentItems from a snapshot of comment children. Each child goes through
 * the logging helper to become a CommentsModel and is appended, and commentsAdapter is refreshed
 * as items arrive.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;

import java.util.Iterator;

public class PostCommentsLoader implements ValueEventListener {
    /**
     * The field named activity holds a HomeFragment2.
     */
    public final HomeFragment2 activity;

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The helper receives commentItems together with the snapshot and supplies the iterator
        // over its children.
        Iterator<DataSnapshot> it = AppHelpers.clearAndGetChildren(this.activity.commentItems, dataSnapshot);
        while (it.hasNext()) {
            DataSnapshot next = it.next();
            HomeFragment2 homeFragment2 = this.activity;
            CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue(next, AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            homeFragment2.commentItems.add(commentsModel);
            // The adapter is notified once per comment and once more after the loop, which covers
            // a snapshot with no children.
            homeFragment2.commentsAdapter.notifyDataSetChanged();
        }
        this.activity.commentsAdapter.notifyDataSetChanged();
    }

    public PostCommentsLoader(HomeFragment2 homeFragment2) {
        this.activity = homeFragment2;
    }
}
