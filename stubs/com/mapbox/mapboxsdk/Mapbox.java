package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Stand-in for the Mapbox Maps SDK's Mapbox entry point (the SDK is a native renderer that can't
 * run here): it keeps the access token the screens hand it.
 */
public final class Mapbox {
    private static Mapbox instance;
    private String accessToken;

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        instance.accessToken = accessToken;
        return instance;
    }

    public static synchronized void setAccessToken(String accessToken) {
        if (instance != null) {
            instance.accessToken = accessToken;
        }
    }
}
