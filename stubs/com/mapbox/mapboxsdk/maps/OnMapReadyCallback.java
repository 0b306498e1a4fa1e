package com.mapbox.mapboxsdk.maps;

/** Stand-in for the Mapbox Maps SDK's map-ready callback (the SDK is a native renderer). */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
