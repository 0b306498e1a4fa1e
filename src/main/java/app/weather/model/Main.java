package app.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * Boxed values, so a missing key gives null instead of 0.
 */
public class Main {
    @SerializedName("temp_max")
    private Double tempMax;
    @SerializedName("temp_min")
    private Double tempMin;
    @SerializedName("humidity")
    private Integer humidity;

    public Integer getHumidity() {
        return humidity;
    }

    public Double getTempMax() {
        return tempMax;
    }

    public Double getTempMin() {
        return tempMin;
    }
}
