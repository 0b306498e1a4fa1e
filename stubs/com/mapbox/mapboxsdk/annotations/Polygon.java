package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mapbox Maps SDK's Polygon (the SDK is a native renderer): its points and colours. */
public final class Polygon extends Annotation {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor;

    Polygon() {
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    void addPoint(LatLng point) {
        points.add(point);
    }

    void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
