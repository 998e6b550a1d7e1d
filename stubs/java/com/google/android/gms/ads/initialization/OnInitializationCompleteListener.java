// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, which needs Google Play
// services: called by the stand-in MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
