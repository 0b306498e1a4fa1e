package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (the SDK is a native renderer that can't
 * run here). With no screen size to fit, a bounds update centres on the bounds and keeps the zoom.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return mapboxMap -> {
            CameraPosition now = mapboxMap.getCameraPosition();
            return new CameraPosition(bounds.getCenter(), now.zoom, now.tilt, now.bearing,
                    new double[] {paddingLeft, paddingTop, paddingRight, paddingBottom});
        };
    }
}
