/*
 * Receives the result of loading an interstitial ad for AddShopItemFragment. On success it stores
 * the ad in fragment.interstitialAd and attaches an AddShopInterstitialCallback, which submits the
 * shop item when the ad is closed or fails to show. On failure it clears that field.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solravex.shop.addshopitem.AddShopItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdLoader extends InterstitialAdLoadCallback {

    public final AddShopItemFragment fragment;

    public InterstitialAdLoader(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        Log.d("InterstetialAdTAG", loadAdError.toString());
        fragment.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("InterstetialAdTAG", "Ad was loaded.");
        fragment.interstitialAd = interstitialAd;
        // Registering the callback here means any later show of this ad reports dismissal or a
        // failure to show back to the fragment, which then submits the item.
        interstitialAd.setFullScreenContentCallback(new AddShopInterstitialCallback(fragment));
    }
}
