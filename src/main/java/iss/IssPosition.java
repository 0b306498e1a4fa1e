package iss;

import com.google.gson.annotations.SerializedName;

/**
 * The server sends both coordinates as strings, in degrees.
 */
public class IssPosition {

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
