/*
 * Holds one day's forecast entry as strings: day label, maximum, minimum, icon reference and
 * weather description. Values are set by the constructor and can be changed through setters.
 */
package app.weather;

public class DailyWeather {
    /**
     * The fields are public as well as exposed through accessors, so callers may read or write
     * them directly.
     */
    public String day;
    public String max;
    public String min;
    public String icon;

    public String weatherClause;

    public DailyWeather(String day, String max, String min, String icon, String weatherClause) {
        this.day = day;
        this.max = max;
        this.min = min;
        this.icon = icon;
        this.weatherClause = weatherClause;
    }

    public String getDay() {
        return day;
    }

    public String getIcon() {
        return icon;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getWeatherClause() {
        return weatherClause;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setWeatherClause(String weatherClause) {
        this.weatherClause = weatherClause;
    }
}
