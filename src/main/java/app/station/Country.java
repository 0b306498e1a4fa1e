/*
 * Holds one country entry for the station listing: its name, its ISO code and its station count,
 * filled through the full constructor or the setters.
 */
package app.station;

public class Country {
    private String name;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public Country() {
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    public Integer getStationcount() {
        return stationcount;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationcount(Integer stationcount) {
        this.stationcount = stationcount;
    }

    private String iso;
    private Integer stationcount;

    public Country(String name, String iso, Integer stationcount) {
        this.name = name;
        this.iso = iso;
        this.stationcount = stationcount;
    }



}
