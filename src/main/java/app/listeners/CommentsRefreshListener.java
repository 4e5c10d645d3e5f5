/*
 * Rebuilds a post detail screen's comment list each time the watched database location changes.
 * Each child of the snapshot is read as a CommentsModel and appended, in iteration order, to the
 * activity's comments list. The activity's adapter is then refreshed. Cancellation does nothing,
 * so the last list stays on screen.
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

public class CommentsRefreshListener implements ValueEventListener {
        /**
         * The activity owns both the comments list and its adapter; this listener only fills the
         * list and tells the adapter to redraw.
         */
        public final PostDetailActivity activity;

        public CommentsRefreshListener(PostDetailActivity postDetailActivity) {
            activity = postDetailActivity;
        }
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            Iterator<DataSnapshot> iterator = AppHelpers.clearAndGetChildren(activity.comments, snapshot);
            while (iterator.hasNext()) {
                DataSnapshot dataSnapshot = iterator.next();
                CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue(dataSnapshot, AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
                activity.comments.add(commentsModel);
                // The adapter is notified once per comment. It is also notified after the loop,
                // so an empty list is shown as well.
                activity.commentsAdapter.notifyDataSetChanged();
            }
            activity.commentsAdapter.notifyDataSetChanged();
        }
        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    }
