/*
 * Gson model for one satellite in a response list. It holds a numeric id, latitude, longitude and
 * altitude, plus a name, an international designator and a launch date as strings. Each field is
 * filled from the JSON key in its annotation and is read or replaced through plain accessors.
 */
package satellite;

import com.google.gson.annotations.SerializedName;

public class SatelliteEntry {

    @SerializedName("satid")
    private int satid;

    @SerializedName("satlat")
    private double satlat;

    @SerializedName("satlng")
    private double satlng;

    @SerializedName("satalt")
    private double satalt;


    @SerializedName("satname")
    private String satname;

    @SerializedName("intDesignator")
    private String intDesignator;

    /**
     * The launch date is stored as received; nothing here parses it.
     */
    @SerializedName("launchDate")
    private String launchDate;


    public String getIntDesignator() {
        return intDesignator;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public double getSatalt() {
        return satalt;
    }

    public int getSatid() {
        return satid;
    }

    public double getSatlat() {
        return satlat;
    }

    public double getSatlng() {
        return satlng;
    }

    public String getSatname() {
        return satname;
    }

    public void setIntDesignator(String intDesignator) {
        this.intDesignator = intDesignator;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public void setSatalt(double satalt) {
        this.satalt = satalt;
    }

    public void setSatid(int satid) {
        this.satid = satid;
    }

    public void setSatlat(double satlat) {
        this.satlat = satlat;
    }

    public void setSatlng(double satlng) {
        this.satlng = satlng;
    }

    public void setSatname(String satname) {
        this.satname = satname;
    }
}
