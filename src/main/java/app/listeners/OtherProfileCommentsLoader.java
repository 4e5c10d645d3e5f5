/*
 * Fills OtherProfileActivity's comment list from a snapshot whose children are comments. The list
 * and snapshot go to a helper that yields the children, each child is converted to CommentsModel
 * with a log tagged "dataSnapshot", and the comments adapter is refreshed.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.OtherProfileActivity;

import java.util.Iterator;

public class OtherProfileCommentsLoader implements ValueEventListener {
    public final OtherProfileActivity activity;

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator<DataSnapshot> it = AppHelpers.clearAndGetChildren(this.activity.commentsList, dataSnapshot);
        while (it.hasNext()) {
            DataSnapshot next = it.next();
            OtherProfileActivity otherProfileActivity = this.activity;
            StringBuilder newBuilderWithString = AppHelpers.newBuilderWithString("");
            // The conversion goes through logAndGetValue, which receives an empty builder and the
            // tag along with the target class.
            CommentsModel commentsModel = (CommentsModel) AppHelpers.logAndGetValue(next, newBuilderWithString, "dataSnapshot", CommentsModel.class);
            otherProfileActivity.commentsList.add(commentsModel);
            // The adapter is notified after every comment, so rows appear one by one.
            otherProfileActivity.commentsAdapter.notifyDataSetChanged();
        }
        // This final refresh also runs when the snapshot has no children.
        this.activity.commentsAdapter.notifyDataSetChanged();
    }

    public OtherProfileCommentsLoader(OtherProfileActivity otherProfileActivity) {
        this.activity = otherProfileActivity;
    }
}
