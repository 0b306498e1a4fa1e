package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' native ad (ad service, not served); no load ever delivers one. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();
}
