package app.home;

import android.view.View;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.solravex.activity.HomeActivity;

/**
 * The badge on the notification icon: the number of unread notifications, hidden at zero.
 */
public class UnreadNotificationListener implements EventListener<QuerySnapshot> {
    public final HomeActivity activity;

    public UnreadNotificationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (value == null) {
            return;
        }
        int unread = value.size();
        if (unread > 0) {
            activity.getBinding().mainBinding.subtitleText.setText(String.valueOf(unread));
            activity.getBinding().mainBinding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().mainBinding.subtitleText.setVisibility(View.GONE);
        }
    }
}
