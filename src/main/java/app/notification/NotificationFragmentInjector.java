/*
 * Declares a single method, inject, that takes a NotificationFragment; what it supplies is left to
 * implementers.
 */
package app.notification;

import com.solravex.notification.NotificationFragment;

public interface NotificationFragmentInjector {
    void inject(NotificationFragment fragment);
}
