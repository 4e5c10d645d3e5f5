// Stands in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback (AdMob; plain
// stand-in, not rebuilt: no ad is ever served).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
