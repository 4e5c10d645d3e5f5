// Stands in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (AdMob; plain stand-in, not
// rebuilt: no ad is ever served).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
