package com.mapbox.services.android.navigation.ui.v5.listeners;

import com.mapbox.api.directions.v5.models.BannerInstructions;

/** Stand-in for the Mapbox Navigation UI's banner listener (the UI is a renderer, not served). */
public interface BannerInstructionsListener {
    BannerInstructions willDisplay(BannerInstructions instructions);
}
