/*
 * Does the same rebuild of OtherProfileActivity's commentsList as OtherProfileListener. The helper
 * gets the list and the snapshot and returns its children, each child is logged and read as a
 * CommentsModel and appended, and the adapter is refreshed along the way.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.OtherProfileActivity;

import java.util.Iterator;

public class OtherProfileReloadListener implements ValueEventListener {
    public final OtherProfileActivity activity;

    public OtherProfileReloadListener(OtherProfileActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Errors are swallowed, and the displayed comments stay as they were.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.commentsList, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel c = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.commentsList.add(c);
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // A snapshot with no children still ends with one adapter refresh.
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
