package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox Maps SDK's LineLayer (the SDK is a native renderer). */
public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
