package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Stand-in for the Mapbox Maps SDK's Annotation (the SDK is a native renderer): knows the map it is on. */
public abstract class Annotation {
    private MapboxMap mapboxMap;

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    /** Takes this annotation off the map it was added to, if any. */
    public void remove() {
        if (mapboxMap != null) {
            mapboxMap.removeAnnotation(this);
        }
    }
}
