package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

/** Stand-in for the Mapbox Maps SDK's GeoJsonSource (the SDK is a native renderer): keeps its features. */
public class GeoJsonSource extends Source {
    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.features = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }

    /** What it holds now, for a test to read what a screen drew. */
    public FeatureCollection getFeatures() {
        return features;
    }
}
