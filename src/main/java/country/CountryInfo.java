/*
 * Holds one country as parsed by Gson, which fills the private fields by reflection through the
 * @SerializedName keys. The Java field names can change freely, but the key strings must match the
 * JSON. There are no setters, so values come only from parsing. The nested Currency class is
 * filled the same way for each entry in the currencies array.
 */
package country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one country as the country service sends it: the facts that AppConfig's country
 * values hold and CountryInfoDialog shows. A field missing from the JSON stays null.
 */
public class CountryInfo {

    @SerializedName("name")
    private String name;
    @SerializedName("alpha2Code")
    private String alpha2Code;
    /**
     * Address of the flag image.
     */
    @SerializedName("flag")
    private String flag;
    @SerializedName("callingCodes")
    private List<String> callingCodes;
    @SerializedName("capital")
    private String capital;
    @SerializedName("region")
    private String region;
    @SerializedName("subregion")
    private String subregion;
    /**
     * Population and area are boxed so that an absent value is null rather than 0; unboxing a null
     * into a primitive throws NullPointerException.
     */
    @SerializedName("population")
    private Long population;
    @SerializedName("area")
    private Double area;
    @SerializedName("timezones")
    private List<String> timezones;
    /**
     * Three-letter codes of the neighbouring countries.
     */
    @SerializedName("borders")
    private List<String> borders;
    /**
     * Null when the key is absent, and empty when the JSON array is empty.
     */
    @SerializedName("currencies")
    private List<Currency> currencies;

    public String getName() {
        return name;
    }

    public String getAlpha2Code() {
        return alpha2Code;
    }

    public String getFlag() {
        return flag;
    }

    public List<String> getCallingCodes() {
        return callingCodes;
    }

    public String getCapital() {
        return capital;
    }

    public String getRegion() {
        return region;
    }

    public String getSubregion() {
        return subregion;
    }

    public Long getPopulation() {
        return population;
    }

    public Double getArea() {
        return area;
    }

    public List<String> getTimezones() {
        return timezones;
    }

    public List<String> getBorders() {
        return borders;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * Static, so Gson can create it without an enclosing CountryInfo instance.
     */
    public static class Currency {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("symbol")
        private String symbol;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }
    }
}
