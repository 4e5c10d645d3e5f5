package app.notification;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.solravex.model.NotificationModel;
import com.solravex.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Loads the notification list, marks unread ones as read, and then starts loading each distinct
 * sender one by one.
 */
public final class NotificationsLoadSuccessListener<TResult> implements OnSuccessListener {
    public final NotificationFragment fragment;

    public NotificationsLoadSuccessListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        QuerySnapshot querySnapshot2 = (QuerySnapshot) result;
        fragment.getBinding9().progressBar.setVisibility(8);
        ArrayList<NotificationModel> notificationModels = new ArrayList<>();
        // The sender keys are rebuilt on every load so that the index chain in loadUser matches
        // only this result.
        this.fragment.childKeys.clear();
        Iterator<QueryDocumentSnapshot> it = querySnapshot2.iterator();
        while (it.hasNext()) {
            QueryDocumentSnapshot next = it.next();
            Object obj = next.toObject(NotificationModel.class);
            t.v.c.j_2.d(obj, "notification.toObject(No…icationModel::class.java)");
            NotificationModel notificationModel = (NotificationModel) obj;
            t.v.c.j_2.d(next, "notification");
            String id = next.getId();
            t.v.c.j_2.d(id, "notification.id");
            notificationModel.setNotificationId(id);
            // Each sender ID is kept once, so a sender with many notifications is fetched only
            // once.
            if (!t.r.e.b(fragment.childKeys, notificationModel.getSenderID())) {
                fragment.childKeys.add(String.valueOf(notificationModel.getSenderID()));
            }
            if (!notificationModel.getRead()) {
                // The read flag is updated on the server without waiting for the result; the local
                // model still holds read as false.
                FirebaseFirestore.getInstance().collection("Notifications").document(notificationModel.getNotificationId().toString()).update("read", Boolean.TRUE);
            }
            notificationModels.add(notificationModel);
        }
        this.fragment.adapter.i(notificationModels);
        if (this.fragment.childKeys.size() != 0) {
            Objects.requireNonNull(NotificationFragment.Companion);
            // Users are reloaded from index 0; each success continues with the next key, and a
            // failure stops the chain.
            NotificationFragment.users.clear();
            NotificationFragment.loadUser(this.fragment, 0);
        }
    }
}
