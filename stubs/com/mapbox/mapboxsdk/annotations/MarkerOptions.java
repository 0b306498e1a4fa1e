package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox Maps SDK's MarkerOptions (the SDK is a native renderer): builds a Marker. */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public Marker getMarker() {
        return new Marker(position, title, icon);
    }
}
