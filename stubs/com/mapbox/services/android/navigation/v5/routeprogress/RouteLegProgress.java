package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.LegStep;

/**
 * Stand-in for the Mapbox Navigation SDK's RouteLegProgress (the SDK is not served): the current
 * step, progress on it, and the distance (metres) and time (seconds) left on the leg.
 */
public final class RouteLegProgress {
    private final LegStep currentStep;
    private final RouteStepProgress currentStepProgress;
    private final double distanceRemaining;
    private final double durationRemaining;

    public RouteLegProgress(LegStep currentStep, RouteStepProgress currentStepProgress,
                            double distanceRemaining, double durationRemaining) {
        this.currentStep = currentStep;
        this.currentStepProgress = currentStepProgress;
        this.distanceRemaining = distanceRemaining;
        this.durationRemaining = durationRemaining;
    }

    public LegStep currentStep() {
        return currentStep;
    }

    public RouteStepProgress currentStepProgress() {
        return currentStepProgress;
    }

    public double distanceRemaining() {
        return distanceRemaining;
    }

    public double durationRemaining() {
        return durationRemaining;
    }
}
