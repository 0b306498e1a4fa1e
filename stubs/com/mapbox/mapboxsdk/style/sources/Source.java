package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for the Mapbox Maps SDK's style Source (the SDK is a native renderer): an id. */
public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
