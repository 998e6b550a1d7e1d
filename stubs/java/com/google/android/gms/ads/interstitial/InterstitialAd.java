// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which needs Google Play services:
// a type only; the app declares a field of it and never uses it.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
