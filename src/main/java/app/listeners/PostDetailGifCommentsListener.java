/*
 * Rebuilds a post detail screen's comment list from a database value event. Each child snapshot is
 * converted to a CommentsModel and appended to the activity's comments list, and the activity's
 * commentsAdapter is refreshed.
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

public class PostDetailGifCommentsListener implements ValueEventListener {
    public final PostDetailActivity activity;

    public PostDetailGifCommentsListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The helper is handed the activity's list together with the snapshot, and the loop below
        // walks the child snapshots it returns.
        Iterator<DataSnapshot> iterator = AppHelpers.clearAndGetChildren(activity.comments, snapshot);
        while (iterator.hasNext()){
            DataSnapshot dataSnapshot = iterator.next();
            CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue(dataSnapshot,AppHelpers.newBuilderWithString(""), "dataSnapshot",  CommentsModel.class);
            activity.comments.add(commentsModel);
            // Notifying inside the loop redraws the list after every single append.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // This call also runs when the snapshot has no children, so an empty result still
        // refreshes the adapter.
        activity.commentsAdapter.notifyDataSetChanged();
    }

    /**
     * A cancelled read is ignored, and the list keeps whatever it held.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
