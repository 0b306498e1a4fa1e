/*
 * Holds process-wide mutable static state shared across screens. This includes a request base URL,
 * the map's current coordinates and address, UI flags, a map access token, country detail strings,
 * weather address strings and a click counter.
 */
package app.config;

public class AppConfig {

    public static final String SATELLITE_API_URL = "https://api.n2yo.com/rest/v1/";

    public static Double earthMapLatitude = 0.0;
    public static Double earthMapLongitude = 0.0;
    public static Double earthAltitude = 0.0;

    public static String earthAddress = "";

    public static int activityFrom = 1;
    public static Boolean showPackagesDialogs = false;
    public static Boolean rateVisibility = false;

    public static String mapBoxConstantKey = "YOUR_MAPBOX_ACCESS_TOKEN";


    public static String countryName = "";
    public static String isocode = "";
    public static String flagCountry = "";
    public static String calling = "";
    public static String capital = "";
    public static String region = "";
    public static String subregion = "";
    public static String population = "";
    public static String area = "";
    public static String timezone = "";
    public static String borders = "";
    public static String currencies = "";

    /**
     * Both weather addresses start as a single space, not an empty string.
     */
    public static String weatherAddress = " ";

    public static String weatherEarthMapAddress = " ";

    /**
     * Shared satellite-list tap counter. The satellite adapter raises it on each accepted tap and
     * resets it to 0 when it reaches 2.
     */
    public static int satelliteItemClickCount = 0;

}
