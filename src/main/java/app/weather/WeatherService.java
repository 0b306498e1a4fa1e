/*
 * Declares a Retrofit GET to 2.5/forecast with lat, lon and appid query parameters. The returned
 * Call runs only when executed or enqueued.
 */
package app.weather;

import app.weather.model.ForecastResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    @GET("2.5/forecast")
    Call<ForecastResponse> getWeatherForecast(@Query("lat") String latitude,
                                              @Query("lon") String longitude,
                                              @Query("appid") String appid);

}
