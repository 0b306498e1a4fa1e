package com.mapbox.mapboxsdk.plugins.building;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox building plugin (3D buildings drawn by the Maps SDK, a native renderer
 * that can't run here): it keeps its settings; nothing is drawn.
 */
public final class BuildingPlugin {
    private boolean visible;
    private float opacity = 1f;
    private float minZoomLevel;

    public BuildingPlugin(MapView mapView, MapboxMap map, Style style) {
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setMinZoomLevel(float minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }
}
