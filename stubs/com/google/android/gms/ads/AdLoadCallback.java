// Stands in for com.google.android.gms.ads.AdLoadCallback (AdMob; plain stand-in, not rebuilt: no ad is ever served).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** How every full-screen load ends here: onAdFailedToLoad (no fill), later on the main looper. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
