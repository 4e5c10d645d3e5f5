/*
 * Ignores a failed shop lookup: onFailure does nothing and shows no message. One shared INSTANCE
 * serves all callers.
 */
package app.notification;

import com.google.android.gms.tasks.OnFailureListener;

public final class ShopLookupFailureListener implements OnFailureListener {
    public static final ShopLookupFailureListener INSTANCE = new ShopLookupFailureListener();

    @Override
    // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
    }
}
