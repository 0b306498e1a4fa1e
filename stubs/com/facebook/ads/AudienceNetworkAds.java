package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's SDK entry (an ad service that can't be reached here): starts nothing. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
    }
}
