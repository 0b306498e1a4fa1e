package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/**
 * Stand-in for the Mapbox Maps SDK's PolygonOptions (the SDK is a native renderer): it builds up
 * one Polygon, which adding to a map hands over.
 */
public final class PolygonOptions {
    private final Polygon polygon = new Polygon();

    public PolygonOptions add(LatLng point) {
        polygon.addPoint(point);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        polygon.setFillColor(color);
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        polygon.setStrokeColor(color);
        return this;
    }

    public List<LatLng> getPoints() {
        return polygon.getPoints();
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
