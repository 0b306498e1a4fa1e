package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox Maps SDK's SymbolLayer (the SDK is a native renderer). */
public class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
