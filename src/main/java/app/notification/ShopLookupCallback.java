package app.notification;

import com.solravex.notification.NotificationFragment;

/**
 * Hands the notification screen to the shop lookup, which navigates from it or shows a toast.
 */
public final class ShopLookupCallback {
    public final NotificationFragment owner;

    public ShopLookupCallback(NotificationFragment owner) {
        this.owner = owner;
    }
}
