/*
 * Shows a five-row weather forecast for one location and lets the user switch units or pick
 * another place. onCreate binds the views, reads the saved Celsius/Fahrenheit choice and clicks
 * the matching button. That button's listener saves the choice and calls getForecastDataWeather,
 * which sends an asynchronous Retrofit request handled by WeatherCallback; the callback writes
 * into this activity's views and dailyWeatherList and then calls initializeForecastRecyclerView. A
 * place picked on the Mapbox autocomplete screen returns through onActivityResult, which updates
 * origin and AppConfig.weatherAddress and requests again.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.weather

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.adapter.WeatherForecastAdapter
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.config.AppConfig
import app.weather.DailyWeather
import app.weather.WeatherService
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WeatherForecastActivity : AppCompatActivity() {
    /**
     * The view fields are bound in onCreate before the first request is sent. WeatherCallback sets
     * their text through !! when a response arrives.
     */
    var txtTopAddress: TextView? = null
    var txtWeatherLine: TextView? = null
    var txtTempForcast: TextView? = null
    var txtTime: TextView? = null
    var txtDate: TextView? = null
    var txtWindVal: TextView? = null
    var txtTempVal: TextView? = null
    var txtHumidVal: TextView? = null
    var imgWeatherForcast: ImageView? = null
    var imgWeatherGiff: ImageView? = null
    var imgSearch: ImageView? = null
    var imgBck: ImageView? = null
    var rv: RecyclerView? = null
    var recyclerAdapterForecast: WeatherForecastAdapter? = null
    /**
     * Shared with WeatherCallback, which fills it, and with the adapter built in
     * initializeForecastRecyclerView, which reads it. It is cleared at the start of every request.
     */
    internal val dailyWeatherList = ArrayList<DailyWeather>()
    private val REQUEST_CODE_AUTOCOMPLETE = 99
    private val geojsonSourceLayerId = "geojsonSourceLayerId"
    var mapboxGeocoding: MapboxGeocoding? = null
    var origin: Point? = null
    var toggle: RadioGroup? = null
    var btnC: RadioButton? = null
    var btnF: RadioButton? = null
    /**
     * True means Celsius. temperatureConverter reads it at the moment each value is formatted, so
     * it must be set before a request's response arrives.
     */
    var isToggledRadioC = true
    var imm: InputMethodManager? = null

    /**
     * Formats the device clock as weekday, month, day and year in the default locale; any
     * exception yields the text Date err instead.
     */
    internal val currentDate: String
        get() {
            var dateStr = "Date err"
            try {
                val df: DateFormat = SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())
                dateStr = df.format(Date())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dateStr
        }

    /**
     * Works like currentDate, but with hour, minute and an AM/PM marker, and it falls back to Time
     * err.
     */
    internal val currentTime: String
        get() {
            var dateStr = "Time err"
            try {
                val df: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                dateStr = df.format(Date())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dateStr
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Sets up the Mapbox SDK with the app's token; any exception is swallowed so the
            // screen still opens.
            Mapbox.getInstance(this, AppConfig.mapBoxConstantKey)
        } catch (e: Exception) {
        }

        setContentView(R.layout.activity_weather)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        txtTopAddress = findViewById(R.id.txtTopAddressForcast)
        txtWeatherLine = findViewById(R.id.txtWeatherTagLineForcast)
        txtTempForcast = findViewById(R.id.txtTempForcast)
        txtTime = findViewById(R.id.txtTimeForcast)
        txtDate = findViewById(R.id.txtDateForcast)
        txtWindVal = findViewById(R.id.txtWinValue)
        txtTempVal = findViewById(R.id.txtTempValue)
        txtHumidVal = findViewById(R.id.txtHumidValue)
        imgWeatherForcast = findViewById(R.id.imgWheatherForcast)
        imgSearch = findViewById(R.id.imgSearchWeatherForcast)
        imgBck = findViewById(R.id.imgBackArrow)
        rv = findViewById(R.id.recycler_forecast)
        toggle = findViewById(R.id.toggle)
        btnC = findViewById(R.id.btnC)
        btnF = findViewById(R.id.btnF)

        // The starting location arrives as a Point extra named weather. Both unit buttons read it
        // with !! for each request.
        origin = intent.getSerializableExtra("weather") as Point?

        val prefs: SharedPreferences = getSharedPreferences(
            "CelciusVAl", MODE_PRIVATE
        )
        // The saved unit choice; with no saved value the screen starts in Celsius.
        isToggledRadioC = prefs.getBoolean("isCelcius", true)


        // Copied before the listeners are triggered because they read weatherAddress with !!.
        AppConfig.weatherAddress = AppConfig.weatherEarthMapAddress
        btnC!!.setOnClickListener {
            //button C is selected

            val editor = getSharedPreferences(
                "CelciusVAl",
                MODE_PRIVATE
            ).edit()
            editor.putBoolean("isCelcius", true)
            editor.commit()

            // commit writes synchronously, so reading the flag back here yields true. The forecast
            // is then fetched again so all temperatures are redrawn in Celsius.
            isToggledRadioC = prefs.getBoolean("isCelcius", true)

            getForecastDataWeather(
                origin!!.latitude().toString(),
                origin!!.longitude().toString(),
                AppConfig.weatherAddress!!
            )

        }
        btnF!!.setOnClickListener {
            val editor = getSharedPreferences(
                "CelciusVAl", MODE_PRIVATE
            ).edit()
            editor.putBoolean("isCelcius", false)
            editor.commit()

            // Works like the Celsius button, but the stored flag and isToggledRadioC become false,
            // so the refetched values are shown in Fahrenheit.
            isToggledRadioC = prefs.getBoolean("isCelcius", true)
            getForecastDataWeather(
                origin!!.latitude().toString(),
                origin!!.longitude().toString(),
                AppConfig.weatherAddress!!
            )
        }

        // performClick runs the listener above, so the first forecast request is made here. It
        // needs the "weather" Point extra in origin and a non-null AppConfig.weatherAddress, or the
        // !! calls throw.
        if (isToggledRadioC) {
            btnC!!.performClick()
        } else {
            btnF!!.performClick()
        }
        // Opens the Mapbox place autocomplete screen; the chosen place comes back to
        // onActivityResult under REQUEST_CODE_AUTOCOMPLETE.
        imgSearch!!.setOnClickListener {
            val optionsBuilder = PlaceOptions.builder()
            optionsBuilder.toolbarColor(resources.getColor(R.color.colorWhite))
            val options: PlaceOptions = optionsBuilder.build(1)

            // Country codes passed to the autocomplete screen
            val countries = ArrayList<String>()

            // Create an Intent to launch autocomplete activity with the given options
            val intent: Intent = Intent()
                .putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", options)
                .putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", AppConfig.mapBoxConstantKey)
                .putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", countries)
                .setClass(this@WeatherForecastActivity, PlaceAutocompleteActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE)
        }
        // The arrow takes the same path as the system back button.
        imgBck!!.setOnClickListener {
            onBackPressed()
        }

        liveEarthMapBannerAdsSmall()
    }

    /**
     * Clears the shared list and builds a Retrofit client whose base URL comes from the
     * weather.base.url system property, or the default. It then enqueues the forecast call with
     * the API key from resources. The call returns at once, and WeatherCallback fills the screen
     * later; address is only passed through for display.
     */
    private fun getForecastDataWeather(latitude: String, longitude: String, address: String) {
        if (dailyWeatherList != null)
            dailyWeatherList.clear()

        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Getting Weather Data Please Wait..")

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(System.getProperty("weather.base.url", "https://api.openweathermap.org/data/"))
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        val retrofit = retrofitBuilder.build()

        val service = retrofit.create(WeatherService::class.java)
        val callback = service.getWeatherForecast(
            latitude,
            longitude,getString(R.string.weather_api_key)
        )
        callback.enqueue(WeatherCallback(progressDialog, this, address))


    }

    /**
     * Called by WeatherCallback after the rows are added. Each call creates a new vertical layout
     * manager and a new adapter over dailyWeatherList rather than notifying an existing one.
     */
    internal fun initializeForecastRecyclerView() {
        rv = findViewById<RecyclerView>(R.id.recycler_forecast)
        val rv_layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        rv!!.setLayoutManager(rv_layoutManager)
        recyclerAdapterForecast = WeatherForecastAdapter(this, dailyWeatherList)
        rv!!.setAdapter(recyclerAdapterForecast)
    }

    private fun liveEarthMapBannerAdsSmall() {
        val prefs =
            BillingPrefs(this)
        val adContainer: LinearLayout = findViewById<LinearLayout>(R.id.adContainer)
        val adView = AdView(this)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adView.setAdSize(AdSize.BANNER)
        // The banner is loaded only when neither purchase flag in BillingPrefs is set; otherwise
        // the container stays empty and only a log line is written.
        if (!prefs.ifAdsPurchased() && !prefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this);
        } else {
            Log.i("Purchased", "Purchased")
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Treats temp as Kelvin. Celsius subtracts 273 and truncates toward zero with toInt, so 300.0
     * gives 27℃ and 272.5 gives 0℃. Fahrenheit uses (temp − 273.15) × 9/5 + 32 with one decimal in
     * the default locale, so 300.0 gives 80.3°F; if formatting throws, the result is 0.0°F.
     */
    internal fun temperatureConverter(temp: Double): String {
        Log.d("tttt", "tempratureConverter:============ " + isToggledRadioC)
        if (isToggledRadioC) {
            val final_temp = temp - 273
            val celsius = final_temp.toInt()
            return java.lang.String.format("%s℃", celsius)
        } else {
            val fahrenheit: Double
            try {
                fahrenheit = (temp - 273.15) * 9 / 5 + 32
                val fahrenheitString = String.format("%.1f", fahrenheit)
                return java.lang.String.format("%s°F", fahrenheitString)
            } catch (e: Exception) {
            }

            return java.lang.String.format("%s°F", 0.0)
        }
    }

    /**
     * Parses a forecast time string of the form year-month-day hour:minute and returns
     * Date.toString of the result, whose first three characters are the weekday abbreviation the
     * callback keeps. parse ignores any text after the minutes, and text that does not match
     * throws ParseException to the caller.
     */
    @Throws(ParseException::class)
    fun getDay(date: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val c = format.parse(date)
        return c.toString() + ""
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful autocomplete result; a cancelled search changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            val selectedCarmenFeature: CarmenFeature = CarmenFeature.fromJson(
                data!!.getStringExtra(
                    "com.mapbox.mapboxsdk.plugins.places.carmenfeat"
                )
            )
            val selectedLocation = LatLng(
                (selectedCarmenFeature.geometry() as Point?)!!.latitude(),
                (selectedCarmenFeature.geometry() as Point?)!!.longitude()
            )
            // A place is used only when both coordinates are nonzero. origin is replaced only when
            // it was already set. The place name becomes the global weatherAddress, so later unit
            // switches refetch for this place under that name.
            selectedLocation?.let {
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    if (origin != null) {
                        origin = null
                        origin = Point.fromLngLat(it.longitude, it.latitude)
                    }
                    AppConfig.weatherAddress =
                        CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"))
                            .placeName().toString()
                    getForecastDataWeather(
                        it.latitude.toString(),
                        it.longitude.toString(),
                        CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"))
                            .placeName().toString()
                    )
                }


            }

        }
    }

    /**
     * Back, from the arrow or the system, goes to InterstitialMediation instead of the default
     * handling, so leaving the screen depends on that call.
     */
    override fun onBackPressed() {
        InterstitialMediation.interstitialMediationForSimpleBackPress(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            AdManager.moPubInterstitial
        )
    }
}
