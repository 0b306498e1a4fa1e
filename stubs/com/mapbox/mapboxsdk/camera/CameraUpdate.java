package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Stand-in for the Mapbox Maps SDK's CameraUpdate (the SDK is a native renderer): where a move ends. */
public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
