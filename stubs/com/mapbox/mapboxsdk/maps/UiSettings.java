package com.mapbox.mapboxsdk.maps;

/** Stand-in for the Mapbox Maps SDK's UiSettings (the SDK is a native renderer): two flags. */
public final class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean compassEnabled = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
}
