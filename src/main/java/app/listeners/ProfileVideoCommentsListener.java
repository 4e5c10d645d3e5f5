/*
 * Loads a video post's comments into the profile activity's shared comments list whenever the
 * database reports data. Each child of the snapshot becomes a comment model that is appended, with
 * the adapter refreshed as the list grows. Errors are ignored.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.ProfileActivity;

import java.util.Iterator;

public class ProfileVideoCommentsListener implements ValueEventListener {

    public final ProfileActivity activity;

    public ProfileVideoCommentsListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The raw iterator yields DataSnapshot children, which are cast one at a time inside the
        // loop.
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), new StringBuilder(""), "dataSnapshot", CommentsModel.class);
            activity.comments.add(commentsModel);
            // The adapter is notified after every added comment, and once more after the loop.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
