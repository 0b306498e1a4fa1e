/*
 * Top-level Gson model holding the above list of satellite entries and the summary stored under
 * the JSON key info.
 */
package satellite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SatelliteResponse {
    @SerializedName("above")
    private List<SatelliteEntry> above = null;

    @SerializedName("info")
    private SatelliteInfo satelliteDetail;


    public List<SatelliteEntry> getAbove() {
        return above;
    }

    public SatelliteInfo getInfo() {
        return satelliteDetail;
    }

    public void setAbove(List<SatelliteEntry> above) {
        this.above = above;
    }

    public void setInfo(SatelliteInfo satelliteDetail) {
        this.satelliteDetail = satelliteDetail;
    }
}
