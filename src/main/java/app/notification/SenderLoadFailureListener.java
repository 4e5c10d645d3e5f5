/*
 * Logs the localized message of a failed sender load under the tag onFailure. It holds no state,
 * so one shared INSTANCE serves all callers.
 */
package app.notification;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SenderLoadFailureListener implements OnFailureListener {
    public static final SenderLoadFailureListener INSTANCE = new SenderLoadFailureListener();

    @Override
    // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        Log.e("onFailure", "getSenderData: " + it.getLocalizedMessage());
    }
}
