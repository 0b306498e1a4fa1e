package com.mapbox.services.android.navigation.ui.v5.listeners;

/** Stand-in for the Mapbox Navigation UI's instruction-list listener (the UI is a renderer, not served). */
public interface InstructionListListener {
    void onInstructionListVisibilityChanged(boolean visible);
}
