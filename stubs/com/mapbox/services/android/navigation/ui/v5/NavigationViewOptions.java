/*
 * A builder fills one options object whose package-private fields NavigationView reads directly; a
 * listener left unset stays null, and NavigationView checks each one before calling it.
 */
package com.mapbox.services.android.navigation.ui.v5;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.InstructionListListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;

/**
 * Stand-in for the Mapbox Navigation UI's NavigationViewOptions (the UI is a renderer, not served):
 * the route to follow and the listeners NavigationView calls.
 */
public final class NavigationViewOptions {
    DirectionsRoute directionsRoute;
    NavigationListener navigationListener;
    ProgressChangeListener progressChangeListener;
    InstructionListListener instructionListListener;
    SpeechAnnouncementListener speechAnnouncementListener;
    BannerInstructionsListener bannerInstructionsListener;
    BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private NavigationViewOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final NavigationViewOptions options = new NavigationViewOptions();

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            options.directionsRoute = directionsRoute;
            return this;
        }

        /** The route is followed only as NavigationView.advance() is called, simulated or not. */
        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            return this;
        }

        public Builder navigationListener(NavigationListener navigationListener) {
            options.navigationListener = navigationListener;
            return this;
        }

        public Builder progressChangeListener(ProgressChangeListener progressChangeListener) {
            options.progressChangeListener = progressChangeListener;
            return this;
        }

        public Builder instructionListListener(InstructionListListener instructionListListener) {
            options.instructionListListener = instructionListListener;
            return this;
        }

        public Builder speechAnnouncementListener(SpeechAnnouncementListener speechAnnouncementListener) {
            options.speechAnnouncementListener = speechAnnouncementListener;
            return this;
        }

        public Builder bannerInstructionsListener(BannerInstructionsListener bannerInstructionsListener) {
            options.bannerInstructionsListener = bannerInstructionsListener;
            return this;
        }

        public Builder bottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
            options.bottomSheetCallback = bottomSheetCallback;
            return this;
        }

        /**
         * Returns the builder's own object, not a fresh immutable copy as in the SDK, so builder
         * calls after build still change it.
         */
        public NavigationViewOptions build() {
            return options;
        }
    }
}
