/*
 * Gson model holding the rain amount from the JSON key 3h.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

public class Rain {
    @SerializedName("3h")
    private Double threeHours;

    public Double get3h() {
        return threeHours;
    }

    public void set3h(Double threeHours) {
        this.threeHours = threeHours;
    }
}
