/*
 * Gson-mapped top-level forecast reply: a status code cod kept as a String, message, count cnt,
 * city, and the list of ForecastItem entries, all exposed through plain getters and setters.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastResponse {
    @SerializedName("cod")
    private String cod;
    @SerializedName("message")
    private Double message;
    @SerializedName("cnt")
    private Integer cnt;
    @SerializedName("city")
    private City city;
    /**
     * Null until Gson fills it from the list key; cnt is read from its own key and is not derived
     * from this list's size.
     */
    @SerializedName("list")
    private List<ForecastItem> list = null;

    public City getCity() {
        return city;
    }

    public Integer getCnt() {
        return cnt;
    }

    public String getCod() {
        return cod;
    }


    public List<ForecastItem> getList() {
        return list;
    }

    public Double getMessage() {
        return message;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setList(List<ForecastItem> list) {
        this.list = list;
    }

    public void setMessage(Double message) {
        this.message = message;
    }
}
