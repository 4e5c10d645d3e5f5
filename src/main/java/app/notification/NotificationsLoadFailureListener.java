/*
 * Handles a failed notifications query by hiding the fragment's progress bar and logging the
 * exception's localized message under the tag onFailure.
 */
package app.notification;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.solravex.notification.NotificationFragment;

public final class NotificationsLoadFailureListener implements OnFailureListener {
    public final NotificationFragment fragment;

    public NotificationsLoadFailureListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // No list is submitted here, so the adapter keeps whatever it showed before.
        this.fragment.getBinding().progressBar.setVisibility(View.GONE);
        Log.e("onFailure", "getNotifications: " + exception.getLocalizedMessage());
    }
}
