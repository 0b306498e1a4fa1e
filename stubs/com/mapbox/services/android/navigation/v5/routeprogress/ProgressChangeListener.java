package com.mapbox.services.android.navigation.v5.routeprogress;

import android.location.Location;

/** Stand-in for the Mapbox Navigation SDK's progress listener (the SDK is not served). */
public interface ProgressChangeListener {
    void onProgressChange(Location location, RouteProgress routeProgress);
}
