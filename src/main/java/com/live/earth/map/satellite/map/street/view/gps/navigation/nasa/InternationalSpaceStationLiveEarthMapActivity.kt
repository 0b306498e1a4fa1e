/*
 * Shows the International Space Station's current position on a Mapbox map and keeps refreshing
 * it. Once the map arrives in onMapReady, getInternationalSpaceStation fetches the position with
 * Retrofit and stores it in navLatitude and navLongitude. A nonzero position is reverse-geocoded,
 * and AddressCallback writes the address and calls addMarkerToMap, which redraws the marker,
 * animates the camera and requests the position again. The loop therefore continues only while
 * every step succeeds; a failed request, an empty body, a zero coordinate or a failed geocode ends
 * it. Zoom buttons change zoomValue and redraw through the same path, style cards swap the map
 * style, and the lifecycle overrides forward to the MapView.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.ui.ids.ViewIds
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.config.AppConfig
import app.config.ReverseGeocodeTask
import iss.IssApi
import iss.IssResponse
import iss.IssRetrofitClient

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.utils.MathUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback so the map is delivered to onMapReady, and the first position
 * request is sent from there.
 */
class InternationalSpaceStationLiveEarthMapActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Assigned in initMapBoxMaps during onCreate. Every lifecycle override below uses it, so those
     * overrides assume onCreate got that far.
     */
    private lateinit var mapView: MapView
    /**
     * Null until onMapReady. The style cards and addMarkerToMap use safe calls, so taps made
     * before the map arrives change no map.
     */
    private var mapboxMap: MapboxMap? = null
    /**
     * Last fetched position. 0.0 in either coordinate is read as no position yet, so a position
     * exactly on the equator or the prime meridian draws no marker and starts no geocode.
     */
    private var navLatitude: Double = 0.0
    private var navLongitude: Double = 0.0
    /**
     * True while the bottom style panel is hidden; the type card flips this flag together with
     * that panel's visibility.
     */
    private var isTypeLayout = true
    /**
     * Camera zoom used by animateCamInTwoDAngle. It starts at 3, and the zoom buttons keep it
     * between 1 and 22.
     */
    private var zoomValue: Double = 3.0

    /**
     * Does not call super, so the default back handling never runs here; the MainActivity intent
     * and this screen's interstitial unit go to InterstitialMediation instead.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this,
            AdManager.admobInterstitialAdLiveEarthMap, intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox.getInstance runs before setContentView because the inflated layout contains the
        // MapView, which needs it. Any exception is dropped and setup goes on.
        try {
            Mapbox.getInstance(this, AppConfig.mapBoxConstantKey)
        } catch (e: Exception) {
        }
        setContentView(R.layout.activity_international_space_station)
        // Must follow setContentView, since it looks up mapView in the inflated layout.
        initMapBoxMaps(savedInstanceState)
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        // Because isTypeLayout starts true, the first tap shows the panel and the second hides it.
        findViewById<CardView>(ViewIds.cvType).setOnClickListener {
            if (isTypeLayout) {
                isTypeLayout = false
                findViewById<ConstraintLayout>(ViewIds.bottomLayout).visibility = View.VISIBLE
            } else {
                isTypeLayout = true
                findViewById<ConstraintLayout>(ViewIds.bottomLayout).visibility = View.GONE
            }
        }
        typeClick()
        liveEarthMapBannerAdsSmall()
        // Example: at 21 a tap gives 22, and at 22 it stays 22. With a position set, each tap
        // redraws through addMarkerToMap, which also sends a new position request alongside any
        // request already running.
        findViewById<CardView>(ViewIds.zoomin).setOnClickListener {
            zoomValue += 1
            if (zoomValue >= 22) {
                zoomValue = 22.0
            }
            addMarkerToMap()
        }
        // The floor is 1, not 0: from 1.0 a tap gives 0.0, which the check resets to 1.0. While
        // there is no position yet, addMarkerToMap does nothing, so the new zoom only applies on
        // the next redraw.
        findViewById<CardView>(ViewIds.zoomout).setOnClickListener {
            zoomValue -= 1
            if (zoomValue <= 0) {
                zoomValue = 1.0
            }
            addMarkerToMap()
        }
    }

    /**
     * Forwards onCreate and onStart to the MapView, then asks for the map after a delay. The map
     * arrives in onMapReady, and the fetch loop starts there.
     */
    private fun initMapBoxMaps(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.onStart()

        // The argument-less Handler binds to the main looper because onCreate runs on the main
        // thread. mapView.getMapAsync(this) runs 500 ms later.
        Handler().postDelayed({
            mapView.getMapAsync(this)
        }, 500)
    }

    /**
     * Builds a small banner AdView and loads it into adContainer only when neither purchase flag
     * from BillingPrefs is set; otherwise it only logs.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER
        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this)
        } else Log.i("Purchased", "Purchased")
    }

    /**
     * Keeps the map for the other methods, applies the same streets style the first card selects,
     * turns off rotation gestures and sends the first position request.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", null)
        mapboxMap.uiSettings.isRotateGesturesEnabled = false
        getInternationalSpaceStation()
    }


    /**
     * Called from AddressCallback and the zoom buttons. Nothing happens before the map is ready or
     * without a nonzero position. Otherwise all annotations are cleared, so exactly one marker
     * remains, the station icon is placed at the position and the camera moves there.
     */
    internal fun addMarkerToMap() {
        if (navLatitude != 0.0 && navLongitude != 0.0) {
            mapboxMap?.let {
                it.clear()
                it.addMarker(MarkerOptions().position(LatLng(navLatitude, navLongitude))
                    .icon(IconFactory.getInstance(this).fromResource(R.drawable.sate)))
                animateCamInTwoDAngle()
            }

        }
    }

    /**
     * Moves the camera over the current position at zoomValue with a fixed tilt and bearing,
     * animating over 300 ms, then sends the next position request, which closes the refresh loop.
     */
    private fun animateCamInTwoDAngle() {
        val latLng = LatLng(navLatitude, navLongitude)
        // 15 lies inside [0, 60], so the tilt stays 15 degrees.
        val tilt = MathUtils.clamp(15.0, 0.0, 60.0)
        // Bearing is normalized into [0, 360)
        var bearing = 1.0
        while (bearing >= 360.0) {
            bearing -= 360.0
        }
        while (bearing < 0.0) {
            bearing += 360.0
        }
        val position = CameraPosition(latLng,
            zoomValue,
            tilt,
            bearing,
            null)
        try {
            // The !! holds because this method is only called inside mapboxMap?.let. Exceptions
            // from the animation are swallowed, so the next request still goes out.
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    position
                ),
                300,
                null
            )
        } catch (e: Exception) {
        }
        // Runs right after the animation starts, not when it ends, so the next request overlaps
        // the 300 ms camera move.
        getInternationalSpaceStation()
    }

    /**
     * Fetches the station position asynchronously through IssApi. The callbacks update the
     * coordinate fields and start geocoding, and each failure path ends the chain after logging
     * and, except for an empty body, a toast.
     */
    private fun getInternationalSpaceStation() {
        IssRetrofitClient
            .getRetrofitInstanceInternationalSpace(this)
            .create(IssApi::class.java)
            .getInternationalSpace().enqueue(object : Callback<IssResponse?> {
                override fun onResponse(call: Call<IssResponse?>, response: Response<IssResponse?>) {
                    if (response.isSuccessful) {
                        val resource: IssResponse? = response.body()
                        // A successful response with no body does nothing, so the refresh chain
                        // stops without a message.
                        if (resource != null) {
                            navLatitude = resource.issPosition.latitude.toDouble()
                            navLongitude = resource.issPosition.longitude.toDouble()
                            // Only a nonzero position is geocoded. The result goes to
                            // AddressCallback, which shows the address and calls addMarkerToMap.
                            if (navLatitude != 0.0 && navLongitude != 0.0) {
                                ReverseGeocodeTask(
                                    this@InternationalSpaceStationLiveEarthMapActivity,
                                    LatLng(navLatitude, navLongitude),
                                    AddressCallback(this@InternationalSpaceStationLiveEarthMapActivity)
                                ).execute()
                            }

                        }

                    } else {
                        // Unsuccessful HTTP status: the error body is logged and a toast is shown.
                        // No retry is scheduled, so the marker stays where it last was.
                        Log.d("LOGGERNEW:", " " + response.errorBody())
                        Toast.makeText(this@InternationalSpaceStationLiveEarthMapActivity,
                            "Cannot get  now.\nPlease Try again.",
                            Toast.LENGTH_SHORT).show()

                    }
                }

                // Network or parsing failure. Like an error status, it only logs and shows a
                // toast, leaving the last marker in place.
                override fun onFailure(call: Call<IssResponse?>, t: Throwable) {
                    Log.d("LOGGERNEW:", " " + t.localizedMessage)
                    Toast.makeText(this@InternationalSpaceStationLiveEarthMapActivity,
                        "Cannot get now.\nPlease Try again later.",
                        Toast.LENGTH_SHORT).show()
                }

            })
    }

    /**
     * Wires the five style cards. Each tap applies its style if the map exists and recolors all
     * five cards: the tapped card gets a colorPrimary background with white text, and the others
     * get the reverse. Card colors change even before the map is ready.
     */
    private fun typeClick() {
        findViewById<CardView>(ViewIds.t1).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/streets-v11", null)
            findViewById<CardView>(ViewIds.t1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<CardView>(ViewIds.t2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        findViewById<CardView>(ViewIds.t2).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10", null)
            findViewById<CardView>(ViewIds.t1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<CardView>(ViewIds.t3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        findViewById<CardView>(ViewIds.t3).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2", null)
            findViewById<CardView>(ViewIds.t1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<CardView>(ViewIds.t4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        findViewById<CardView>(ViewIds.t4).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/light-v10", null)
            findViewById<CardView>(ViewIds.t1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<CardView>(ViewIds.t5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        // Each listener sets every card's colors explicitly, so adding a sixth style card means
        // adding its recolor lines to all listeners.
        findViewById<CardView>(ViewIds.t5).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-streets-v11", null)
            findViewById<CardView>(ViewIds.t1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t1TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t2TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t3TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            findViewById<TextView>(ViewIds.t4TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<CardView>(ViewIds.t5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            findViewById<TextView>(ViewIds.t5TextView).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }

    }

    override
    /**
     * The MapView is destroyed after super. Because mapView is lateinit, this assumes onCreate
     * reached initMapBoxMaps.
     */
    fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()

    }

    /**
     * Activity lifecycle methods.
     */

    override
    /**
     * initMapBoxMaps already called mapView.onStart during onCreate, so on first launch the
     * MapView receives onStart twice.
     */
    fun onStart() {
        super.onStart()

        mapView.onStart()
    }

    override
    fun onResume() {
        super.onResume()

        mapView.onResume()
    }

    override
    /**
     * Pairs with onResume, so the MapView pauses whenever the activity does.
     */
    fun onPause() {
        super.onPause()

        mapView.onPause()

    }

    override
    /*
     * Hands the outgoing state bundle to the MapView
     */

    fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override
    fun onStop() {
        super.onStop()
        mapView.onStop()
    }

}
