package com.mapbox.mapboxsdk.exceptions;

/** Stand-in for the Mapbox Maps SDK's exception for bounds from too few points (the SDK is a native renderer). */
public class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int latLngsListSize) {
        super("Cannot create a LatLngBounds from " + latLngsListSize + " items");
    }
}
