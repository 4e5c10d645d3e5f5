// Stands in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (AdMob; plain
// stand-in, not rebuilt).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
