package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for MoPub's native ad (ad service, not served); no request ever delivers one. */
public abstract class NativeAd {
    public abstract View createAdView(Context context, ViewGroup parent);

    public abstract void renderAdView(View view);
}
