/*
 * Receives the result of loading a rewarded interstitial ad and stores it in fragment.rewardedAd,
 * or clears that field when loading fails.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.solravex.shop.addshopitem.AddShopItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader extends RewardedInterstitialAdLoadCallback {
    public final AddShopItemFragment fragment;

    public RewardedAdLoader(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        Log.d("RewardedAdTAG", loadAdError.toString());
        // Clearing the field means a failed load leaves no earlier ad in place.
        fragment.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        Intrinsics.checkNotNullParameter(rewardedInterstitialAd, "ad");
        Log.d("RewardedAdTAG", "Ad was loaded.");
        // Unlike InterstitialAdLoader, this loader attaches no full-screen content callback, so
        // showing or closing this ad does not submit the item from here.
        fragment.rewardedAd = rewardedInterstitialAd;
    }
}
