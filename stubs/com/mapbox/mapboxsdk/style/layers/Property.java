package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox Maps SDK's style Property values (the SDK is a native renderer). */
public final class Property {
    public static final String LINE_JOIN_ROUND = "round";
    public static final String LINE_CAP_ROUND = "round";

    private Property() {
    }
}
