package app.astronomy;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the picture of the day; a field missing from the JSON stays null.
 */
public class AstronomyModel {

    @SerializedName("url")
    private String url;

    @SerializedName("explanation")
    private String explanation;

    public String getExplanation() {
        return explanation;
    }

    public String getUrl() {
        return url;
    }
}
