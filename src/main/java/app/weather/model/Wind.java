/*
 * Gson model of wind speed and direction deg; each is a boxed Double that stays null when its key
 * is missing.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

public class Wind {
    @SerializedName("speed")
    private Double speed;
    @SerializedName("deg")
    private Double deg;

    public Double getDeg() {
        return deg;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setDeg(Double deg) {
        this.deg = deg;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
