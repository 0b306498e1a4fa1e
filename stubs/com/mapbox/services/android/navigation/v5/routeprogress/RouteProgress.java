package com.mapbox.services.android.navigation.v5.routeprogress;

/** Stand-in for the Mapbox Navigation SDK's RouteProgress (the SDK is not served): progress on the current leg. */
public final class RouteProgress {
    private final RouteLegProgress currentLegProgress;

    public RouteProgress(RouteLegProgress currentLegProgress) {
        this.currentLegProgress = currentLegProgress;
    }

    public RouteLegProgress currentLegProgress() {
        return currentLegProgress;
    }
}
