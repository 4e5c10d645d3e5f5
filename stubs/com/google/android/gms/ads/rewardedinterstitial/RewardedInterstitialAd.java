// Stands in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd (AdMob; plain stand-in,
// not rebuilt: no ad is ever served). load() always reports onAdFailedToLoad (no fill).
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        AdLoadCallback.reportNoFill(loadCallback);
    }
}
