/*
 * Gson-mapped model of one forecast entry. It holds a timestamp dt with its text form dt_txt,
 * nested main, weather, clouds, wind, rain and sys objects, plus visibility and pop, each with a
 * plain getter and setter. A key missing from the JSON leaves its field null, including the boxed
 * numbers, so callers must null-check before unboxing.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastItem {

    @SerializedName("dt")
    private Integer dt;
    @SerializedName("main")
    private Main main;
    /**
     * Starts as null rather than an empty list, so getWeather returns null when the JSON has no
     * weather key.
     */
    @SerializedName("weather")
    private List<Weather> weather = null;
    @SerializedName("clouds")
    private Clouds clouds;
    @SerializedName("wind")
    private Wind wind;
    /**
     * Stays null when the JSON entry has no rain object.
     */
    @SerializedName("rain")
    private Rain rain;
    @SerializedName("sys")
    private Sys sys;
    @SerializedName("dt_txt")
    private String dtTxt;
    @SerializedName("visibility")
    private Integer visibility;

    /**
     * Boxed Double, so a missing pop reads as null rather than 0.0.
     */
    @SerializedName("pop")
    private Double pop;


    public Clouds getClouds() {
        return clouds;
    }

    public Integer getDt() {
        return dt;
    }

    public String getDtTxt() {
        return dtTxt;
    }

    public Main getMain() {
        return main;
    }

    public Double getPop() {
        return pop;
    }

    public Rain getRain() {
        return rain;
    }

    public Sys getSys() {
        return sys;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public void setDt(Integer dt) {
        this.dt = dt;
    }

    public void setDtTxt(String dtTxt) {
        this.dtTxt = dtTxt;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public void setPop(Double pop) {
        this.pop = pop;
    }

    public void setRain(Rain rain) {
        this.rain = rain;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    public void setWeather(List<Weather> weather) {
        this.weather = weather;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }
}
