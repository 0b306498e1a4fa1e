package satellite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model pairing the satellite list with summary info.
 */
public class SatelliteResponse {
    @SerializedName("above")
    private List<SatelliteEntry> curentsatellite = null;

    @SerializedName("info")
    private SatelliteInfo satelliteDetail;


    public List<SatelliteEntry> getAbove() {
        return curentsatellite;
    }

    public SatelliteInfo getInfo() {
        return satelliteDetail;
    }

    public void setAbove(List<SatelliteEntry> curentsatellite) {
        this.curentsatellite = curentsatellite;
    }

    public void setInfo(SatelliteInfo satelliteDetail) {
        this.satelliteDetail = satelliteDetail;
    }
}
