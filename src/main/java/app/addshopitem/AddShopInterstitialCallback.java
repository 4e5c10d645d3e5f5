package app.addshopitem;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solravex.shop.addshopitem.AddShopItemFragment;

/**
 * Drops the interstitial ad once it has been used or has failed, so it is not shown twice.
 */
public final class AddShopInterstitialCallback extends FullScreenContentCallback {

    public final AddShopItemFragment fragment;

    public AddShopInterstitialCallback(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d("InterstetialAdTAG", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed: drop the ad and go on with submitting.
        Log.d("InterstetialAdTAG", "Ad dismissed fullscreen content.");
        fragment.interstitialAd = null;
        // The item is submitted after the user closes the ad; if the ad fails to show,
        // it is submitted from the failure callback instead.
        fragment.submitShopItem();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when ad fails to show.
        Log.e("InterstetialAdTAG", "Ad failed to show fullscreen content.");
        fragment.interstitialAd = null;
        fragment.submitShopItem();
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("InterstetialAdTAG", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("InterstetialAdTAG", "Ad showed fullscreen content.");
    }
}
