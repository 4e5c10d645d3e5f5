/*
 * Fills the profile activity's shared comments list from a database snapshot. Each child is read
 * as a comment model, with logging, and appended, and the comments adapter is refreshed as the
 * list changes. Cancellation is ignored, so on an error the list keeps its last contents.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.ProfileActivity;

import java.util.Iterator;

public class ProfileTextImageCommentsListener implements ValueEventListener {
    public final ProfileActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The activity's comments list goes in with the snapshot, and the returned iterator walks
        // the snapshot's children.
        Iterator<DataSnapshot> iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            DataSnapshot snapshot = iterator.next();

            CommentsModel model = (CommentsModel) AppHelpers.logAndGetValue(snapshot, AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.comments.add(model);
            // The adapter is refreshed once per item, and once more after the loop, so an empty
            // snapshot is shown too.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }

    public ProfileTextImageCommentsListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
