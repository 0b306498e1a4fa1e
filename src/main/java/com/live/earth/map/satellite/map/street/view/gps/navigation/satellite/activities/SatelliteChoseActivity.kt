/*
 * Shows where a chosen satellite is relative to the user. The screen reads the user's point, a
 * name and an id from its intent, asks a satellite web API for the satellite's position, fills
 * text views with the reply and centers a satellite-style map on the user. Once a reply arrives,
 * initSatellite turns the two positions into a bearing saved in shared preferences. Each compass
 * reading then rotates a dial and a pin and prints the heading difference. The fields azimuth,
 * satLat and satLong are shared across these steps, so the order of calls matters, and MapView and
 * the compass are driven from the activity's lifecycle callbacks.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.compass.CompassSensor
import app.config.AppConfig
import app.listeners.AzimuthListener
import app.satellite.SatelliteApi
import app.satellite.SatelliteClient
import satellite.SatelliteResponse
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.utils.MathUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class SatelliteChoseActivity : AppCompatActivity(), OnMapReadyCallback, Style.OnStyleLoaded {
    /**
     * Last compass azimuth in degrees, written by setMainCircleDial and adjustArrowSatellite; each
     * uses it as the start angle of its next animation.
     */
    private var azimuth = 0f
    var alti: TextView? = null
    var cl_pin: ConstraintLayout? = null
    var imgDial: ImageView? = null
    var lat: TextView? = null
    var launchDate: TextView? = null
    var longi: TextView? = null
    var mapView: MapView? = null
    var mapboxMap: MapboxMap? = null
    var marker: Marker? = null
    var name: TextView? = null
    var origin: Point? = null
    var pb: ProgressBar? = null
    /**
     * Bearing from the user to the satellite's ground point in [0, 360), set by initSatellite and
     * compared against every azimuth reading.
     */
    var satelliteBearing = 0.0
    /**
     * Defaults to 0 when the intent has no "sat_id" extra, and is sent to the API as is.
     */
    var satId = 0
    /**
     * Holds the user's latitude until the API replies and the satellite's latitude afterwards;
     * satLong follows the same rule.
     */
    var satLat = 0.0
    var satName: String? = null
    var sensorCompassSatellite: CompassSensor? = null
    var space: TextView? = null
    var stPref: SharedPreferences? = null
    var satLong = 0.0
    var txtDegree: TextView? = null
    var txtSpaceTop: TextView? = null
    var txtTop: TextView? = null

    private fun distance(value: Double) {
        val location = Location("")
        location.latitude = origin!!.latitude()
        location.longitude = origin!!.longitude()
        val location2 = Location("")
        location2.latitude = satLat
        location2.longitude = satLong
        getDistance(location, location2)
    }

    private fun getSatelliteApiData() {
        // The request sends the observer position, the satellite id and the key from resources;
        // enqueue makes it asynchronous, so onCreate returns before either callback runs.
        SatelliteClient().retrofit.create(SatelliteApi::class.java).getSatellitesToFind(
            satLat,
            satLong,
            satId,
            getString(R.string.satellite_api_key)
        ).enqueue(object : Callback<SatelliteResponse?> {
            // The throwable's message is converted with toString, so a throwable without a message
            // shows the text "null".
            override fun onFailure(call: Call<SatelliteResponse?>, t: Throwable) {
                pb!!.visibility = View.GONE
                Toast.makeText(this@SatelliteChoseActivity, t.message.toString(), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onResponse(
                call: Call<SatelliteResponse?>,
                response: Response<SatelliteResponse?>
            ) {
                // A non-2xx status falls through to the same toast as an empty or null body.
                if (response.isSuccessful) {
                    val satelliteResponse = response.body()
                    // Only the first entry of above is shown. A successful reply with an empty
                    // list hides the progress bar and says so, as a failed one does.
                    if (satelliteResponse != null && satelliteResponse.above != null && satelliteResponse.above!!.isNotEmpty() && satelliteResponse.above!![0] != null) {
                        pb!!.visibility = View.GONE
                        lat!!.text = getLabelText("Lattitude", satelliteResponse.above!![0]!!.satlat)
                        longi!!.text = getLabelText("Longitude", satelliteResponse.above!![0]!!.satlng)
                        alti!!.text = getLabelText("Altitude", satelliteResponse.above!![0]!!.satalt)
                        name!!.text = "Name: " + satelliteResponse.above!![0]!!.satname
                        launchDate!!.text =
                            "Launch Date " + satelliteResponse.above!![0]!!.launchDate
                        // These must be set before startSatelliteCompass, because initSatellite
                        // reads them to compute the bearing.
                        satLat = satelliteResponse.above!![0]!!.satlat
                        satLong = satelliteResponse.above!![0]!!.satlng
                        startSatelliteCompass()
                        return
                    }
                }
                pb!!.visibility = View.GONE
                Toast.makeText(this@SatelliteChoseActivity, "Can't get information", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    private fun initViews() {
        pb = findViewById(R.id.pb)
        stPref = getSharedPreferences("", Context.MODE_PRIVATE)
        // A missing extra gives null here, which origin?.let below and onStyleLoaded both allow
        // for.
        origin = intent.getSerializableExtra("Location") as Point?
        satName = intent.getStringExtra("sat_name")
        satId = intent.getIntExtra("sat_id", 0)
        // Until the API replies, satLat/satLong hold the user's own coordinates and are sent as
        // the observer position. Without a "Location" extra they stay 0, so onCreate shows the
        // location toast instead.
        origin?.let {
            satLat = it.latitude()
            satLong = it.longitude()
        }
        txtDegree = findViewById(R.id.txtDegree)
        name = findViewById(R.id.name)
        launchDate = findViewById(R.id.txtLaunchDate)
        lat = findViewById(R.id.lat)
        longi = findViewById(R.id.longi)
        alti = findViewById(R.id.alti)
        mapView = findViewById(R.id.mapViewSat)
        imgDial = findViewById(R.id.imgDial)
        cl_pin = findViewById(R.id.cl_pin)
        txtTop = findViewById(R.id.tvTop)
        txtTop!!.text = satName
        // The back button goes through onBackPressed so the interstitial handling there runs.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        liveEarthMapBannerAdsSmall()
    }

    private fun isOnline(): Boolean {
        try {
            // Only the default network is checked, and any exception thrown while asking counts as
            // offline.
            val networkInfo = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                return false
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adContainer = findViewById<LinearLayout>(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)
        // Either purchase flag returns before loading and leaves the container as inflated;
        // otherwise AdManager gets the container and the prepared BANNER view.
        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
            return
        }
        AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this)
    }

    /**
     * Animates the camera over 1000 ms to the point at the given zoom, with tilt 30 (inside the
     * clamp range, so unchanged) and bearing 180, which both loops leave as it is.
     */
    private fun mapCameraFocus(latitude: Double, longitude: Double, zoom: Int) {
        val latLng = LatLng(latitude, longitude)
        // Normalize the bearing into [0, 360)
        var bearing = 180.0
        while (bearing >= 360.0) {
            bearing -= 360.0
        }
        while (bearing < 0.0) {
            bearing += 360.0
        }
        val cameraPosition = CameraPosition(latLng, zoom.toDouble(), MathUtils.clamp(30.0, 0.0, 60.0), bearing, null)
        mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null)
        // Removing the previous marker first keeps at most one marker on the map.
        if (marker != null) {
            mapboxMap!!.removeMarker(marker!!)
        }
        marker = mapboxMap!!.addMarker(MarkerOptions().position(LatLng(latitude, longitude)))
    }

    private fun onCreateInitialize(bundle: Bundle?) {
        // MapView needs onCreate before getMapAsync; onMapReady then arrives later on this
        // activity.
        mapView!!.onCreate(bundle)
        mapView!!.getMapAsync(this)
    }

    /**
     * Called only from a successful reply, after satLat and satLong hold the satellite's position.
     */
    private fun startSatelliteCompass() {
        initSatellite()
        // Each call creates a new sensor and replaces the field, so the lifecycle callbacks start
        // and stop only the latest one.
        sensorCompassSatellite = CompassSensor(this)
        // A reply that comes after the screen stopped leaves the start to onStart.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            sensorCompassSatellite!!.startSatelliteCompass(this)
        }
        sensorCompassSatellite!!.setCompassSensorListener(object : AzimuthListener {
            override fun onAzimuthChange(azimuth: Float) {
                this@SatelliteChoseActivity.setMainCircleDial(azimuth)
                // Order matters: setMainCircleDial overwrites the shared azimuth first, so the pin
                // animation starts and ends at the stored bearing less the new azimuth.
                this@SatelliteChoseActivity.adjustArrowSatellite(azimuth)
                cl_pin!!.visibility = View.VISIBLE
                // Relative heading in [0, 360), e.g. bearing 90 and azimuth 30 give "60 °",
                // bearing 10 and azimuth 350 give "20 °". Locale.ENGLISH keeps the digits ASCII
                // whatever the device locale.
                txtDegree!!.text = java.lang.String.format(Locale.ENGLISH, "%.0f", ((satelliteBearing - azimuth + 360.0) % 360.0).toFloat()) + " ° "
            }
        })
    }

    /**
     * Rotates the pin to the stored bearing minus the azimuth, so it points at the satellite
     * relative to where the device faces; with bearing 90 and azimuth 30 it sits at 60 degrees
     * clockwise.
     */
    fun adjustArrowSatellite(azimuth: Float) {
        val floatValuePref = getFloatValuePref("satellite_float_pref")
        val rotateAnimation = RotateAnimation(
            (-this.azimuth) + floatValuePref,
            (-azimuth) + floatValuePref,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        this.azimuth = azimuth
        rotateAnimation.duration = 500
        // Infinite repeat with fillAfter holds the view at the end angle until the next reading
        // replaces the animation; when start equals end the pin stays still.
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        rotateAnimation.setInterpolator(this, android.R.anim.linear_interpolator)
        cl_pin!!.startAnimation(rotateAnimation)
        // A stored 0, which is also the default when nothing was saved, hides the pin.
        if (floatValuePref > 0.0f) {
            cl_pin!!.visibility = View.VISIBLE
        } else {
            cl_pin!!.visibility = View.GONE
        }
    }

    /**
     * Copies both locations and returns their distance in kilometres; distanceTo gives metres, so
     * 2500 m becomes 2.5. A null argument throws at the !!.
     */
    fun getDistance(location: Location?, location2: Location?): Double {
        return (Location(location!!).distanceTo(Location(location2!!)) / 1000).toDouble()
    }

    fun getFloatValuePref(key: String?): Float {
        // Returns 0 when the key was never stored.
        return stPref!!.getFloat(key, 0.0f)
    }

    fun getLabelText(label: String?, value: Double): String {
        // Gives "label: value", e.g. ("Altitude", 408.5) becomes "Altitude: 408.5".
        return "$label: $value"
    }

    fun initSatellite() {
        // origin is non-null here, because the request is only sent after initViews copied it into
        // satLat and satLong. Both coordinates being exactly 0 skips the math and hides the pin.
        if (satLat != 0.0 || satLong != 0.0) {
            // Initial bearing from the user's location to the satellite's position, in degrees [0, 360)
            val satLatRadians = Math.toRadians(satLat)
            val originLatRadians = Math.toRadians(
                origin!!.latitude()
            )
            val deltaLngRadians = Math.toRadians(satLong - origin!!.longitude())
            // Worked case: origin (0, 0) and satellite (0, 90) give y = 1 and x1 - x2 * cos = 0,
            // so atan2 yields 90, due east; a satellite due north gives y = 0 and a bearing of 0.
            val y = sin(deltaLngRadians) * cos(satLatRadians)
            val x1 = cos(originLatRadians) * sin(satLatRadians)
            val x2 = sin(originLatRadians) * cos(
                satLatRadians
            )
            val degrees = Math.toDegrees(atan2(y, x1 - x2 * cos(deltaLngRadians)))
            // atan2 returns (-180, 180]; adding 360 before the modulo maps -90 to 270.
            satelliteBearing = (degrees + 360.0) % 360.0
            // adjustArrowSatellite reads this stored copy back, not the field.
            storeFloatValuePref("satellite_float_pref", satelliteBearing.toFloat())
            return
        }
        cl_pin!!.visibility = View.GONE
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // super is not called, so leaving the screen is left to InterstitialMediation.
        InterstitialMediation.interstitialMediationForSimpleBackPress(this, AdManager.admobInterstitialAdLiveEarthMap, AdManager.moPubInterstitial)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // Mapbox has to be set up before setContentView inflates the MapView; any exception it
            // throws is dropped.
            Mapbox.getInstance(this, AppConfig.mapBoxConstantKey)
        } catch (e: Exception) {
        }
        setContentView(R.layout.activity_satellite_list_selected)
        initViews()
        onCreateInitialize(bundle)
        // Offline, no request is made and the compass never starts, since only a reply creates it.
        if (isOnline()) {
            // A point with either coordinate exactly 0 is treated as having no location.
            if (satLat != 0.0 && satLong != 0.0) {
                getSatelliteApiData()
                return
            }
            Toast.makeText(this, "Can't fetch your location", Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(this, "Your Internet is not connected", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView!!.onLowMemory()
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        // The style loads asynchronously and calls onStyleLoaded on this activity, so the camera
        // move waits for it.
        mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", this)
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
        // The compass stays null until a reply arrives, hence the null checks in these four
        // callbacks; pause and stop halt it, start and resume restart it.
        if (sensorCompassSatellite != null) {
            sensorCompassSatellite!!.stopSensor()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
        if (sensorCompassSatellite != null) {
            sensorCompassSatellite!!.startSatelliteCompass(this)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        mapView!!.onSaveInstanceState(bundle)
    }

    override fun onStart() {
        super.onStart()
        mapView!!.onStart()
        if (sensorCompassSatellite != null) {
            sensorCompassSatellite!!.startSatelliteCompass(this)
        }
    }

    override fun onStop() {
        super.onStop()
        mapView!!.onStop()
        if (sensorCompassSatellite != null) {
            sensorCompassSatellite!!.stopSensor()
        }
    }

    override fun onStyleLoaded(style: Style) {
        // Without a "Location" extra there is no point to center on; onCreate has said so.
        origin?.let { mapCameraFocus(it.latitude(), it.longitude(), 16) }
    }

    /**
     * Turns the dial against the device heading, from the previous reading to the new one, so
     * azimuth 30 followed by 45 sweeps it from -30 to -45 degrees.
     */
    fun setMainCircleDial(azimuth: Float) {
        val rotateAnimation = RotateAnimation(
            -this.azimuth,
            -azimuth,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        this.azimuth = azimuth
        rotateAnimation.duration = 500
        rotateAnimation.fillAfter = true
        // With infinite repeat, the dial keeps replaying the same sweep every 500 ms until the
        // next reading replaces the animation.
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.setInterpolator(this, android.R.anim.linear_interpolator)
        rotateAnimation.fillAfter = true
        imgDial!!.animation = rotateAnimation
    }

    fun storeFloatValuePref(key: String?, value: Float?) {
        // apply saves in the background; a null value throws at the !! before anything is stored.
        val edit = stPref!!.edit()
        edit.putFloat(key, value!!)
        edit.apply()
    }
}
