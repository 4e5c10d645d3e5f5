// Stands in for com.google.android.gms.ads.initialization.InitializationStatus (AdMob; plain stand-in, not rebuilt).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
