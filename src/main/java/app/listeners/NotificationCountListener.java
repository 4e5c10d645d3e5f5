/*
 * Counts the notification records under the listened node whose read flag is false and shows that
 * count in the shop fragment's unread badge, hiding the badge when the node is empty or every
 * record is read.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;

public class NotificationCountListener implements ValueEventListener {
    public final ShopFragment2 holder;

    public NotificationCountListener(ShopFragment2 holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int unread = 0;
        // Example: three children with one unread show the badge with "1"; zero unread hides it,
        // the same as an empty node.
        if (snapshot.getChildrenCount() != 0) {
            for (DataSnapshot ds : snapshot.getChildren()) {
                if (!ds.getValue(NotificationsModel.class).isRead()) {
                    unread++;
                }
            }
            if (unread != 0) {
                holder.unreadText.setVisibility(View.VISIBLE);
                holder.unreadText.setText(unread + "");
            } else {
                holder.unreadText.setVisibility(View.GONE);
            }
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}
}
