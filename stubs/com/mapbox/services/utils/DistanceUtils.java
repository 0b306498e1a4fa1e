package com.mapbox.services.utils;

/**
 * Replacement for com.mapbox.services.utils.DistanceUtils, which no served Mapbox package holds:
 * a distance as short text with two decimals (the caller adds the unit).
 */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    public static String formatDistance(double distance) {
        return String.format("%.2f", distance);
    }
}
