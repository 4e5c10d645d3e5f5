/*
 * Fills the profile screen's comments list from a value event. Each child snapshot is converted to
 * a CommentsModel through AppHelpers.logAndGetValue, appended to activity.comments, and
 * commentsAdapter is refreshed along the way.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.ProfileActivity;

import java.util.Iterator;

public class ProfileGifCommentsListener implements ValueEventListener {
    public final ProfileActivity activity;

    public ProfileGifCommentsListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // The iterator comes from the helper that is also handed activity.comments, and appending
        // starts from whatever that list holds after the call.
        Iterator<DataSnapshot> iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            // The result is cast to CommentsModel, matching the class passed in, with an empty
            // builder and the "dataSnapshot" label passed alongside.
            CommentsModel comment = (CommentsModel) AppHelpers.logAndGetValue(
                    iterator.next(),
                    AppHelpers.newBuilderWithString(""),
                    "dataSnapshot",
                    CommentsModel.class
            );
            activity.comments.add(comment);
            // The adapter is notified once per comment, and once more after the loop, so an empty
            // snapshot is shown too.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }

    /**
     * Cancellation is ignored, leaving the list as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
