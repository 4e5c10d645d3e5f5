/*
 * Shows the number of unread notifications on the home fragment's badge. Each child of the
 * snapshot is read as a NotificationsModel and counted when isRead() is false. A positive count is
 * shown; zero or an empty snapshot hides the badge. Cancelled reads change nothing.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;

public class UnreadCountListener implements ValueEventListener {
    public final HomeFragment2 fragment;

    public UnreadCountListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // An empty snapshot skips the count and falls through to hiding the badge.
        if (snapshot.getChildrenCount() != 0) {
            int i = 0;
            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                NotificationsModel value = dataSnapshot.getValue(NotificationsModel.class);
                if (!value.isRead()) {
                    i++;
                }
            }
            if (i != 0) {
                fragment.unreadTextView.setVisibility(View.VISIBLE);
                // The count is turned into a String first, because setText with an int would be
                // treated as a string resource ID.
                fragment.unreadTextView.setText("" + i);
                // The return skips the hide below, which only runs when the count is zero.
                return;
            }
        }
        fragment.unreadTextView.setVisibility(View.GONE);
    }
}
