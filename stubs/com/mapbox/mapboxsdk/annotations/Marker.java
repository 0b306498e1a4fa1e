package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox Maps SDK's Marker (the SDK is a native renderer): position, title and icon. */
public class Marker extends Annotation {
    private final LatLng position;
    private final String title;
    private final Icon icon;

    Marker(LatLng position, String title, Icon icon) {
        this.position = position;
        this.title = title;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }
}
