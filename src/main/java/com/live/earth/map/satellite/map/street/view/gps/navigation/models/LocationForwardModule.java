/*
 * Moves a route's start and end coordinates between screens as an immutable Parcelable. The Parcel
 * constructor reads the four doubles in the order writeToParcel writes them: start latitude, start
 * longitude, end latitude, end longitude. CREATOR rebuilds instances through that constructor, so
 * the two orders must change together.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The start and end of a route, in degrees, handed from the fields screens to the navigation
 * screens and the route planner.
 */
public class LocationForwardModule implements Parcelable {

    private final double startNavLatitude;
    private final double startNavLongitude;
    private final double endNavLatitude;
    private final double endNavLongitude;

    public LocationForwardModule(double startNavLatitude, double startNavLongitude,
                                 double endNavLatitude, double endNavLongitude) {
        this.startNavLatitude = startNavLatitude;
        this.startNavLongitude = startNavLongitude;
        this.endNavLatitude = endNavLatitude;
        this.endNavLongitude = endNavLongitude;
    }

    protected LocationForwardModule(Parcel in) {
        // Java evaluates the arguments left to right, so each read lines up with one write;
        // swapping one write without its read would swap, for example, a latitude with a
        // longitude.
        this(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    public double getStartNavLatitude() {
        return startNavLatitude;
    }

    public double getStartNavLongitude() {
        return startNavLongitude;
    }

    public double getEndNavLatitude() {
        return endNavLatitude;
    }

    public double getEndNavLongitude() {
        return endNavLongitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(startNavLatitude);
        dest.writeDouble(startNavLongitude);
        dest.writeDouble(endNavLatitude);
        dest.writeDouble(endNavLongitude);
    }

    @Override
    public int describeContents() {
        // Only plain doubles are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<LocationForwardModule> CREATOR = new Creator<LocationForwardModule>() {
        @Override
        public LocationForwardModule createFromParcel(Parcel in) {
            return new LocationForwardModule(in);
        }

        @Override
        public LocationForwardModule[] newArray(int size) {
            return new LocationForwardModule[size];
        }
    };
}
