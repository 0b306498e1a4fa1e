package com.google.android.gms.location;

/** Stand-in for Google Play services' location entry (its host app can't run here). */
public final class LocationServices {
    /** The location API token handed to GoogleApiClient.Builder.addApi. */
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}
}
