/*
 * Holds one station record that Gson parses from the stations-by-country call, with one private
 * field per JSON key and a getter and setter for each field. Gson writes the fields directly by
 * reflection, matching them by their SerializedName keys, so the accessors are used only by app
 * code. Any key missing from the JSON leaves its field null, and that includes the Integer
 * counters, so code that unboxes them to int must check for null first.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

public class StationDetails {
    /**
     * Each SerializedName string must match the JSON key exactly; a Java field can be renamed
     * freely, but changing the string stops that key from being read.
     */
    @SerializedName("changeuuid")
    private String changeuuid;
    @SerializedName("stationuuid")
    private String stationuuid;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    /**
     * This is the only field whose Java name differs from its key: url_resolved maps to the
     * camelCase name urlResolved.
     */
    @SerializedName("url_resolved")
    private String urlResolved;
    @SerializedName("homepage")
    private String homepage;

    /**
     * Integer rather than int, so an absent or null JSON value stays null instead of turning into
     * 0.
     */
    @SerializedName("clickcount")
    private Integer clickcount;
    @SerializedName("clicktrend")
    private Integer clicktrend;
    @SerializedName("votes")
    private Integer votes;
    /**
     * Time values are kept as raw strings; nothing in this class parses them, so callers that need
     * dates must parse them themselves.
     */
    @SerializedName("lastchangetime")
    private String lastchangetime;
    @SerializedName("codec")
    private String codec;

    @SerializedName("clicktimestamp")
    private String clicktimestamp;
    @SerializedName("country")
    private String country;
    @SerializedName("countrycode")
    private String countrycode;
    @SerializedName("state")
    private String state;
    @SerializedName("language")
    private String language;
    @SerializedName("favicon")
    private String favicon;
    /**
     * Tags arrive as one string rather than a list; any splitting is left to the caller.
     */
    @SerializedName("tags")
    private String tags;

    @SerializedName("bitrate")
    private Integer bitrate;

    /**
     * Read as a number, so the JSON value for this key must be numeric for Gson to accept it.
     */
    @SerializedName("hls")
    private Integer hls;

    @SerializedName("lastcheckok")
    private Integer lastcheckok;
    @SerializedName("lastchecktime")
    private String lastchecktime;
    @SerializedName("lastcheckoktime")
    private String lastcheckoktime;
    @SerializedName("lastlocalchecktime")
    private String lastlocalchecktime;

    /**
     * Each getter returns the stored value as is, null included, with no default put in its place.
     */
    public Integer getBitrate() {
        return bitrate;
    }

    public String getChangeuuid() {
        return changeuuid;
    }

    public Integer getClickcount() {
        return clickcount;
    }

    public String getClicktimestamp() {
        return clicktimestamp;
    }

    public Integer getClicktrend() {
        return clicktrend;
    }

    public String getCodec() {
        return codec;
    }

    public String getCountry() {
        return country;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getFavicon() {
        return favicon;
    }

    public Integer getHls() {
        return hls;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastchangetime() {
        return lastchangetime;
    }

    public Integer getLastcheckok() {
        return lastcheckok;
    }

    public String getLastcheckoktime() {
        return lastcheckoktime;
    }

    public String getLastchecktime() {
        return lastchecktime;
    }

    public String getLastlocalchecktime() {
        return lastlocalchecktime;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getStationuuid() {
        return stationuuid;
    }

    public String getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlResolved() {
        return urlResolved;
    }

    public Integer getVotes() {
        return votes;
    }

    /**
     * Each setter stores its argument with no checks; null is accepted and simply replaces the old
     * value.
     */
    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setChangeuuid(String changeuuid) {
        this.changeuuid = changeuuid;
    }

    public void setClickcount(Integer clickcount) {
        this.clickcount = clickcount;
    }

    public void setClicktimestamp(String clicktimestamp) {
        this.clicktimestamp = clicktimestamp;
    }

    public void setClicktrend(Integer clicktrend) {
        this.clicktrend = clicktrend;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public void setHls(Integer hls) {
        this.hls = hls;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastchangetime(String lastchangetime) {
        this.lastchangetime = lastchangetime;
    }

    public void setLastcheckok(Integer lastcheckok) {
        this.lastcheckok = lastcheckok;
    }

    public void setLastcheckoktime(String lastcheckoktime) {
        this.lastcheckoktime = lastcheckoktime;
    }

    public void setLastchecktime(String lastchecktime) {
        this.lastchecktime = lastchecktime;
    }

    public void setLastlocalchecktime(String lastlocalchecktime) {
        this.lastlocalchecktime = lastlocalchecktime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStationuuid(String stationuuid) {
        this.stationuuid = stationuuid;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changes only urlResolved; the separate url field keeps its value.
     */
    public void setUrlResolved(String urlResolved) {
        this.urlResolved = urlResolved;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }
}
