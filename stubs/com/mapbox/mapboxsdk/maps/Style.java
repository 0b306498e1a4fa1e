package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mapbox Maps SDK's Style (the SDK is a native renderer that can't run here): a
 * style address with the sources, layers and images added to it, kept in memory.
 */
public class Style {
    public static final String SATELLITE = "mapbox://styles/mapbox/satellite-v9";

    private final String uri;
    private final Map<String, Source> sources = new HashMap<>();
    private final Map<String, Layer> layers = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addImage(String name, Bitmap image, boolean sdf) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
