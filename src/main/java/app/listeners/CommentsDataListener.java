/*
 * Rebuilds the post detail activity's comment list from a Realtime Database snapshot. A helper
 * gets the activity's comments list and the snapshot and returns an iterator over the children;
 * each child is read as a CommentsModel, appended, and the comments adapter is told to redraw. A
 * cancelled read does nothing.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.PostDetailActivity;

import java.util.Iterator;

public class CommentsDataListener implements ValueEventListener {
    public final PostDetailActivity activity;

    public CommentsDataListener(PostDetailActivity sender) {
        this.activity = sender;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        Iterator<DataSnapshot> children = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (children.hasNext()) {
            DataSnapshot commentSnapshot = children.next();
            // The helper is passed an empty builder, the tag "dataSnapshot" and the target class;
            // its result is cast and appended as is.
            CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue(commentSnapshot,
                    AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.comments.add(commentsModel);
            // The adapter is notified after each comment and once more after the loop, so a
            // snapshot with no children still triggers a redraw.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
