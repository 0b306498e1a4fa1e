package com.mapbox.mapboxsdk.utils;

/** Stand-in for the Mapbox Maps SDK's MathUtils (the SDK is a native renderer): clamping. */
public final class MathUtils {
    private MathUtils() {
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
