/*
 * Tests whether the user at a given index of NotificationFragment.users has the notification's
 * sender ID, using an exact, case-sensitive string comparison. NotificationAdapter streams indexes
 * through this test to find the sender.
 */
package app.notification;

import com.solravex.model.NotificationModel;
import com.solravex.notification.NotificationFragment;

import java.util.function.IntPredicate;

import kotlin.text.StringsKt;

public final class SenderMatchPredicate implements IntPredicate {
    public final NotificationModel model;

    @Override
    public final boolean test(int i) {
        return StringsKt.equals(NotificationFragment.users.get(i).getUserID(), this.model.getSenderID(), false);
    }

    public SenderMatchPredicate(NotificationModel notificationModel) {
        this.model = notificationModel;
    }
}
