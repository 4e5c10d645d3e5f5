// Stands in for com.google.android.gms.ads.AdRequest (AdMob; plain stand-in, not rebuilt: no ad is ever served).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
