package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Mapbox Maps SDK's MapboxMap (the SDK is a native renderer that can't run here):
 * camera, style, markers and polygons kept in memory and handed back; nothing is drawn, camera
 * moves end at once and a style loads as soon as it is set.
 */
public final class MapboxMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private Style style;

    MapboxMap() {
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = new Style(uri);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    public Style getStyle() {
        return style;
    }

    /** Calls back with the loaded style; before any style is set there is none to hand. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraPosition = update.getCameraPosition(this);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        marker.setMapboxMap(this);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        removeAnnotation(marker);
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public Polygon addPolygon(PolygonOptions polygonOptions) {
        Polygon polygon = polygonOptions.getPolygon();
        polygon.setMapboxMap(this);
        polygons.add(polygon);
        return polygon;
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public void removeAnnotation(Annotation annotation) {
        markers.remove(annotation);
        polygons.remove(annotation);
    }

    /** Removes every marker and polygon. */
    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * A tap on the map at the given point (there is no touch surface here, so tests call this): the
     * registered click listeners get it in order until one handles it.
     */
    public boolean performMapClick(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
