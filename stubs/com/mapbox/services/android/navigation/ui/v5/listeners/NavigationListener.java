package com.mapbox.services.android.navigation.ui.v5.listeners;

/** Stand-in for the Mapbox Navigation UI's navigation listener (the UI is a renderer, not served). */
public interface NavigationListener {
    void onCancelNavigation();

    void onNavigationFinished();

    void onNavigationRunning();
}
