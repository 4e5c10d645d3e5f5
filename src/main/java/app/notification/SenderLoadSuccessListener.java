/*
 * Handles one loaded sender at index position of fragment.userIds. The snapshot is mapped to a
 * UserModel, its key is stored as the user ID, and the user is appended to the static
 * NotificationFragment.users. The adapter is then refreshed, and while IDs remain, loadUser is
 * called for the next index, so senders load one after another.
 */
package app.notification;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.solravex.model.UserModel;
import com.solravex.notification.NotificationFragment;


public final class SenderLoadSuccessListener<TResult> implements OnSuccessListener {
    public final NotificationFragment fragment;
    public final int position;

    public SenderLoadSuccessListener(NotificationFragment notificationFragment, int position) {
        this.fragment = notificationFragment;
        this.position = position;
    }

    @Override
    // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        UserModel userModel = dataSnapshot.getValue(UserModel.class);
        // A missing record maps to null and is skipped, but the chain still continues.
        if (userModel != null) {
            userModel.setUserID(dataSnapshot.getKey());
        }
        if (userModel != null) {
            NotificationFragment.users.add(userModel);
        }
        // With three IDs, positions 0 and 1 each request the next sender, and position 2 only
        // refreshes the adapter.
        if (this.position + 1 < this.fragment.userIds.size()) {
            this.fragment.adapter.notifyDataSetChanged();
            NotificationFragment.loadUser(this.fragment, this.position + 1);
            return;
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
