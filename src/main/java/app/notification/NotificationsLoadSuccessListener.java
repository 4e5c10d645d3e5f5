/*
 * Turns a Firestore notifications query result into the adapter's list, marks each unread
 * notification as read, and starts loading senders. Sender IDs are first cleared from
 * fragment.userIds, then collected into it without repeats. After the list is submitted, the
 * static user list is cleared and NotificationFragment.loadUser starts at index 0.
 * SenderLoadSuccessListener then moves through the remaining indexes.
 */
package app.notification;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.solravex.model.NotificationModel;
import com.solravex.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationsLoadSuccessListener<TResult> implements OnSuccessListener {
    public final NotificationFragment fragment;

    public NotificationsLoadSuccessListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        fragment.getBinding().progressBar.setVisibility(View.GONE);
        ArrayList<NotificationModel> notificationModels = new ArrayList<>();
        // Cleared first so that IDs from an earlier load do not carry over.
        this.fragment.userIds.clear();
        Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();
        while (iterator.hasNext()) {
            QueryDocumentSnapshot document = iterator.next();
            NotificationModel notificationModel = document.toObject(NotificationModel.class);
            notificationModel.setNotificationId(document.getId());
            if (!fragment.userIds.contains(notificationModel.getSenderID())) {
                fragment.userIds.add(String.valueOf(notificationModel.getSenderID()));
            }
            // The update goes to the Notifications collection by document ID and is not awaited.
            // The local model keeps read as false for this list.
            if (!notificationModel.getRead()) {
                FirebaseFirestore.getInstance().collection("Notifications").document(notificationModel.getNotificationId().toString()).update("read", Boolean.TRUE);
            }
            notificationModels.add(notificationModel);
        }
        // The list is submitted before any sender loads, so rows first show the stored names, and
        // later notifyDataSetChanged calls rebind them.
        this.fragment.adapter.submitList(notificationModels);
        // With an empty result there are no IDs, so the old user list is kept and no loading
        // starts.
        if (this.fragment.userIds.size() != 0) {
            NotificationFragment.users.clear();
            NotificationFragment.loadUser(this.fragment, 0);
        }
    }
}
