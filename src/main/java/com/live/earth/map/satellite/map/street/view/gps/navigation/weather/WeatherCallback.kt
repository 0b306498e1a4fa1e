/*
 * Turns a weather forecast response into screen content for WeatherForecastActivity. Retrofit
 * calls onResponse with the parsed ForecastResponse. The first forecast entry fills the header
 * views. Five entries spread through the list become DailyWeather rows in the activity's shared
 * dailyWeatherList, and the activity then rebuilds its RecyclerView adapter over that list.
 * Temperatures go through the activity's temperatureConverter, so the Celsius or Fahrenheit choice
 * in effect when the response arrives decides the text.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.weather

import android.app.ProgressDialog
import app.weather.model.ForecastResponse
import app.weather.DailyWeather
import com.bumptech.glide.Glide
import java.text.ParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance serves one request: the activity creates it in getForecastDataWeather with that
 * request's dialog and the address to print in the header.
 */
class WeatherCallback constructor(
    private val progressDialog: ProgressDialog,
    private val activity: WeatherForecastActivity,
    private val address: String?
) :
    Callback<ForecastResponse?> {
    // Where the weather icons are served; the setting weather.icon.url points it elsewhere.
    private val icons = System.getProperty("weather.icon.url", "http://openweathermap.org/img/w/")

    override fun onResponse(
        call: Call<ForecastResponse?>,
        response: Response<ForecastResponse?>
    ) {
        // Only a successful response with a non-null body changes anything; an error status or an
        // empty body leaves the views and the list as they were.
        if (response.isSuccessful) {
            progressDialog.dismiss()
            val forecastResponse = response.body()
            forecastResponse?.let {
                val listForecast = forecastResponse.list
                if (activity.dailyWeatherList != null)
                    activity.dailyWeatherList.clear()
                try {
                    // The address given at construction labels the forecast, not one taken from
                    // the response.
                    activity.txtTopAddress!!.setText(address)
                    // The icon load has its own try, so a Glide failure is only logged and the
                    // text views below are still filled. The URL is the icons base, then the
                    // entry's icon code, then .png.
                    try {
                        Glide.with(
                            activity
                        )
                            .load(icons + listForecast[0].weather[0].icon + ".png")
                            .into(activity.imgWeatherForcast!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.txtWeatherLine!!.setText(listForecast[0].weather[0].description)
                    // Header temperatures use tempMax of the first entry; for example 300.0
                    // becomes 27℃ or 80.3°F, depending on the activity's unit flag.
                    activity.txtTempForcast!!.setText(
                        activity.temperatureConverter(listForecast[0].main.tempMax.toDouble())
                    )
                    // Time and date come from the device clock when the response is handled, not
                    // from the forecast.
                    activity.txtTime!!.setText(activity.currentTime)
                    activity.txtDate!!.setText(activity.currentDate)


                    activity.txtTempVal!!.setText(
                        activity.temperatureConverter(listForecast[0].main.tempMax.toDouble())
                    )

                    // Wind speed is printed as delivered, with an mph label. In the humidity
                    // format, %% yields a literal percent sign, so 72 becomes "72 %".
                    activity.txtWindVal!!.setText(
                        java.lang.String.format("%s mph", listForecast[0].wind.speed.toString())
                    )
                    activity.txtHumidVal!!.setText(
                        java.lang.String.format("%s %%", listForecast[0].main.humidity.toString())
                    )
                    // Rows are built from entries 0, 8, 16, 24 and 32, so the list must hold at
                    // least 33 entries. The day label is the first three characters of getDay's
                    // result, which is Date.toString and so starts with a weekday abbreviation
                    // such as Mon.
                    activity.dailyWeatherList.add(
                        DailyWeather(
                            activity.getDay(
                                listForecast[0].dtTxt!!
                            ).substring(0, 3),
                            activity.temperatureConverter(listForecast[0].main.tempMax.toDouble()),
                            activity.temperatureConverter(listForecast[0].main.tempMin.toDouble()),
                            icons + listForecast[0].weather[0].icon + ".png",
                            listForecast[0].weather[0].description
                        )
                    )
                    activity.dailyWeatherList.add(
                        DailyWeather(
                            activity.getDay(
                                listForecast[8].dtTxt!!
                            ).substring(0, 3),
                            activity.temperatureConverter(listForecast[8].main.tempMax.toDouble()),
                            activity.temperatureConverter(listForecast[8].main.tempMin.toDouble()),
                            icons + listForecast[8].weather[0].icon + ".png",
                            listForecast[8].weather[0].description
                        )
                    )
                    activity.dailyWeatherList.add(
                        DailyWeather(
                            activity.getDay(
                                listForecast[16].dtTxt!!
                            ).substring(0, 3),
                            activity.temperatureConverter(listForecast[16].main.tempMax.toDouble()),
                            activity.temperatureConverter(listForecast[16].main.tempMin.toDouble()),
                            icons + listForecast[16].weather[0].icon + ".png",
                            listForecast[16].weather[0].description
                        )
                    )
                    activity.dailyWeatherList.add(
                        DailyWeather(
                            activity.getDay(
                                listForecast[24].dtTxt!!
                            ).substring(0, 3),
                            activity.temperatureConverter(listForecast[24].main.tempMax.toDouble()),
                            activity.temperatureConverter(listForecast[24].main.tempMin.toDouble()),
                            icons + listForecast[24].weather[0].icon + ".png",
                            listForecast[24].weather[0].description
                        )
                    )
                    activity.dailyWeatherList.add(
                        DailyWeather(
                            activity.getDay(
                                listForecast[32].dtTxt!!
                            ).substring(0, 3),
                            activity.temperatureConverter(listForecast[32].main.tempMax.toDouble()),
                            activity.temperatureConverter(listForecast[32].main.tempMin.toDouble()),
                            icons + listForecast[32].weather[0].icon + ".png",
                            listForecast[32].weather[0].description
                        )
                    )
                    // Runs only after all five rows are added, giving the RecyclerView a new
                    // adapter over the filled list.
                    activity.initializeForecastRecyclerView()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                listForecast.size
            }
        }
    }

    override fun onFailure(call: Call<ForecastResponse?>, t: Throwable) {}
}
