package app.weather.model;

import com.google.gson.annotations.SerializedName;

public class Weather {
    /**
     * Icon code such as "10d"; the image is at http://openweathermap.org/img/w/<icon>.png.
     */
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
