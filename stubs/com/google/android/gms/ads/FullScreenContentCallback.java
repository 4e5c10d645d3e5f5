// Stands in for com.google.android.gms.ads.FullScreenContentCallback (AdMob; plain stand-in, not rebuilt: no ad is
// ever served, so no full-screen ad is shown and nothing calls these).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
