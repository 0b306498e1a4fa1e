package com.mapbox.services.android.navigation.ui.v5;

/** Stand-in for the Mapbox Navigation UI's ready callback (the UI is a renderer, not served). */
public interface OnNavigationReadyCallback {
    void onNavigationReady(boolean isRunning);
}
