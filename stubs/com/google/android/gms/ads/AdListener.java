package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner listener (ad service, not served). */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
