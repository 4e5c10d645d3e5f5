// Stands in for com.google.android.gms.ads.LoadAdError (AdMob; plain stand-in, not rebuilt: no ad is ever served).
// Every load ends with noFill(): code 3, "No fill.", as AdMob answers when it has no ad to serve.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
