/*
 * On each value event, walks the snapshot's children, turns each one into a CommentsModel, appends
 * it to postDetail.comments and refreshes postDetail.commentsAdapter.
 */
package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.PostDetailActivity;

import java.util.Iterator;

/**
 * Listener to load the comments onto the {@link PostDetailActivity}
 */
public class PostDetailTextCommentsListener implements ValueEventListener {
    public final PostDetailActivity postDetail;

    /**
     * Constructor
     *
     * @param postDetail activity from which this listener is added
     */
    public PostDetailTextCommentsListener(PostDetailActivity postDetail) {this.postDetail = postDetail;}

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The iterator is raw, so each element must be cast to DataSnapshot before conversion, and
        // the converted value is cast to CommentsModel.
        Iterator iterator = AppHelpers.clearAndGetChildren(this.postDetail.comments, dataSnapshot);
        while (iterator.hasNext()){
            CommentsModel comment = (CommentsModel) AppHelpers
                    .logAndGetValue((DataSnapshot)iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            this.postDetail.comments.add(comment);
            this.postDetail.commentsAdapter.notifyDataSetChanged();
        }
        // This final notify covers a snapshot with no children, where the loop body never runs.
        this.postDetail.commentsAdapter.notifyDataSetChanged();
    }
    /**
     * A cancelled query leaves postDetail.comments untouched.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
