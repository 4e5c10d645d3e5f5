/*
 * Refills the other-profile screen's comment list from a database snapshot. The list is emptied,
 * each child is read as a CommentsModel and appended, and the adapter is told to redraw. It shares
 * the activity's commentsList and commentsAdapter, so the adapter must exist before the first
 * snapshot arrives.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.OtherProfileActivity;

import java.util.Iterator;

public class OtherProfileCommentsListener implements ValueEventListener
{
    public final OtherProfileActivity activity;

    public OtherProfileCommentsListener(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes each snapshot replace the list; an empty snapshot leaves an empty
        // list.
        Iterator iterator = AppHelpers.clearAndGetChildren(this.activity.commentsList, dataSnapshot);
        while (iterator.hasNext()) {
            final CommentsModel comment = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            this.activity.commentsList.add(comment);
            this.activity.commentsAdapter.notifyDataSetChanged();
        }
        this.activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
