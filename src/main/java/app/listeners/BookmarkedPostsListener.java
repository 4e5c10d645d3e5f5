package app.listeners;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.CommentsModel;

import java.util.Iterator;

/**
 * Rebuilds the bookmarked-posts comment list from each snapshot of the node it is attached to.
 */
public class BookmarkedPostsListener implements ValueEventListener {
    public final BookmarkedPostsActivity activity;

    public BookmarkedPostsListener(BookmarkedPostsActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is emptied before iterating, so a snapshot with no children leaves it empty;
        // the adapter is told again once the loop ends, even when no child arrives.
        Iterator iterator = AppHelpers.clearAndGetChildren(activity.comments, dataSnapshot);
        while (iterator.hasNext()) {
            CommentsModel model = (CommentsModel) AppHelpers.logAndGetValue((DataSnapshot) iterator.next(), AppHelpers.newBuilderWithString(""), "dataSnapshot", CommentsModel.class);
            activity.comments.add(model);
            // Notifies once per added comment, so N children trigger N full refreshes.
            activity.commentsAdapter.notifyDataSetChanged();
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }
}
