package com.mapbox.services.android.navigation.v5.routeprogress;

/**
 * Stand-in for the Mapbox Navigation SDK's RouteStepProgress (the SDK is not served): distance
 * (metres) and time (seconds) left on the current step.
 */
public final class RouteStepProgress {
    private final double distanceRemaining;
    private final double durationRemaining;

    public RouteStepProgress(double distanceRemaining, double durationRemaining) {
        this.distanceRemaining = distanceRemaining;
        this.durationRemaining = durationRemaining;
    }

    public double distanceRemaining() {
        return distanceRemaining;
    }

    public double durationRemaining() {
        return durationRemaining;
    }
}
