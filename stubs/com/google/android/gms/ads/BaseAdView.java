// Stands in for com.google.android.gms.ads.BaseAdView (AdMob; plain stand-in, not rebuilt: no ad is ever served).
// loadAd() reports onAdFailedToLoad (no fill) to the AdListener set at that time, later on the main looper, as
// AdMob answers asynchronously.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;

    protected BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The view loads nothing more and reports to no listener. */
    public void destroy() {
        adListener = null;
    }
}
