/*
 * Shows a Mapbox satellite map centred on one chosen location and lets the user move that location
 * by tapping the map, searching with the places autocomplete screen, or jumping to the location
 * stored in AppConfig. The chosen point lives in earthMapLatitude, earthMapLongitude and
 * earthMapAddress, and zoomValue holds the zoom; every handler updates these fields and then calls
 * addMarkerToMap, which redraws the single marker and moves the camera. The map object arrives
 * late, after a 500 ms delay, so mapboxMap stays null until onMapReady, and addMarkerToMap does
 * nothing before then. Addresses for tapped points come back through AddressFetchListener, which
 * writes them to this activity and calls addMarkerToMap again. Style tabs, the 2D/3D toggle, the
 * banner, and the buttons that open the FM, weather and satellite screens through the interstitial
 * helpers are also wired up here.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.fm.AllFmCountriesActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities.SatelliteListActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.weather.WeatherForecastActivity
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.building.BuildingPlugin
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.MathUtils
import app.ads.AdManager.admobInterstitialAdLiveEarthMap
import app.ads.AdManager.banner_admob_inApp
import app.ads.AdManager.loadStreetViewBannerForMainMediation
import app.ads.BillingPrefs
import app.ads.InterstitialMediation.interstitialMediationControlCTR
import app.ads.InterstitialMediation.interstitialMediationForSameActivity
import app.ads.InterstitialMediation.interstitialMediationForSimpleClick
import app.config.AppConfig
import app.config.AppConfig.activityFrom
import app.config.AppConfig.mapBoxConstantKey
import app.config.AppConfig.weatherEarthMapAddress
import app.config.GeocodeAddressTask
import app.config.ReverseGeocodeTask
import kotlinx.android.synthetic.main.activity_live_earth_map.*

class LiveEarthMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var mapView: MapView
    private var mapboxMap: MapboxMap? = null
    // The starting point, together with the default address below, is shown until the user picks
    // another location.
    private var earthMapLatitude: Double = 37.7996751
    private var earthMapLongitude: Double = -122.4622662
    var earthMapAddress: String = "San Francisco, CA 94129"
    private var isTwoD = true
    // Built only once the satellite style has loaded in onMapReady, so it is null before that. The
    // two camera methods switch building visibility through it.
    private var mBuildingPlugin: BuildingPlugin? = null
    private var isTypeLayout = true
    // Read by both camera methods. The zoom buttons keep it between 1 and 22.
    private var zoomValue: Double = 14.0
    // Tags the autocomplete launch so that onActivityResult handles only that screen's result.
    private val REQUEST_CODE_AUTOCOMPLETE = 99
    // onActivityResult looks up a GeoJSON source under this id and updates it only when the
    // current style has one.
    private val geojsonSourceLayerId = "geojsonSourceLayerId"


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Runs before setContentView so that Mapbox is set up with the access key before the
            // layout's MapView is inflated. Any exception here is swallowed.
            Mapbox.getInstance(this, mapBoxConstantKey)
        } catch (e: Exception) {
        }
        setContentView(R.layout.activity_live_earth_map)
        initMapBoxMaps(savedInstanceState)

        // Each tap raises the zoom by one, up to 22. For example, 21 becomes 22, and 22 would
        // become 23 but is set back to 22. The new zoom takes effect through the camera move
        // inside addMarkerToMap.
        zoomin.setOnClickListener {
            zoomValue += 1.0
            if (zoomValue >= 22){
                zoomValue = 22.0
            }
            addMarkerToMap()
        }

        // Each tap lowers the zoom by one. When it reaches 0, it is set to 1, so 1 is the lowest
        // value reached this way.
        zoomout.setOnClickListener {
            zoomValue -= 1.0
            if (zoomValue <= 0){
                zoomValue = 1.0
            }
            addMarkerToMap()
        }

        // isTwoD records which camera was applied last, so each tap switches between the tilted 3D
        // view with buildings and the flatter 2D view. Because addMarkerToMap always ends in the
        // 2D camera, the next tap after any marker update goes to 3D.
        d2.setOnClickListener {
            if (isTwoD){
              animateCamInThreeDAngle()
            }else{
                animateCamInTwoDAngle()
            }
        }


        // Gives the weather screen an address before the user picks anything.
        weatherEarthMapAddress = earthMapAddress

        // Moves to the location and address kept in AppConfig and updates the search field and
        // weather address to match. cvlocation below does the same thing.
        ivLoc.setOnClickListener {
            earthMapLatitude = AppConfig.earthMapLatitude
            earthMapLongitude = AppConfig.earthMapLongitude
            earthMapAddress = AppConfig.earthAddress
            weatherEarthMapAddress = earthMapAddress
            etTwo.setText(earthMapAddress)
            addMarkerToMap()
        }

        cvlocation.setOnClickListener {
            earthMapLatitude = AppConfig.earthMapLatitude
            earthMapLongitude = AppConfig.earthMapLongitude
            earthMapAddress = AppConfig.earthAddress
            weatherEarthMapAddress = earthMapAddress
            etTwo.setText(earthMapAddress)
            addMarkerToMap()
        }

        // Tapping the field opens the autocomplete screen instead of letting the user type.
        etTwo.setOnClickListener {
            openAutocompleteActivity()
        }

        icSearch.setOnClickListener {
            openAutocompleteActivity()
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }



        // Sets the shared activityFrom flag to 2, then hands the intent and the interstitial ad id
        // to the helper that manages the ad.
        fm.setOnClickListener{
            activityFrom = 2
            var intent = Intent(this, AllFmCountriesActivity::class.java)
            interstitialMediationControlCTR(this,admobInterstitialAdLiveEarthMap,intent)
        }

        // Sends the map's current point to the weather screen as a GeoJSON Point under the extra
        // "weather". Point.fromLngLat takes longitude first.
        imgWeather.setOnClickListener {
            val point = Point.fromLngLat(earthMapLongitude, earthMapLatitude)
            intent = Intent(this, WeatherForecastActivity::class.java)
            intent.putExtra("weather", point)
            interstitialMediationForSimpleClick(this,admobInterstitialAdLiveEarthMap,intent)
        }

        imgSatellite.setOnClickListener {

            activityFrom = 2
            // Unlike the weather button, this sends the coordinates kept in AppConfig rather than
            // the point chosen on the map.
            val point = Point.fromLngLat(AppConfig.earthMapLongitude, AppConfig.earthMapLatitude)
            intent = Intent(this, SatelliteListActivity::class.java)
            intent.putExtra("Location", point)
            interstitialMediationControlCTR(this,admobInterstitialAdLiveEarthMap,intent)

        }
        typeClick()
        liveEarthMapBannerAdsSmall()
    }


    private fun openAutocompleteActivity() {
        // The toolbar colour and the built options are passed to the plugin screen through its own
        // extra keys, together with the access token, so that screen can query places.
        val placeOptions: PlaceOptions.Builder = PlaceOptions.builder()
        placeOptions.toolbarColor(resources.getColor(R.color.colorWhite))
        val placeOptionsBuild = placeOptions.build(1)

        val countries = ArrayList<String>()
        val intent = Intent()
        intent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", placeOptionsBuild)
        intent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", mapBoxConstantKey)
        intent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", countries)
        intent.setClass(this, PlaceAutocompleteActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE)
    }

    // Does not call super. Instead of simply finishing, back goes to MainActivity through the
    // interstitial helper.
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        interstitialMediationControlCTR(this, admobInterstitialAdLiveEarthMap, intent)
    }

    private fun initMapBoxMaps(savedInstanceState: Bundle?) {
        // Sets the lateinit mapView that every lifecycle override below uses, so it must run in
        // onCreate before any of them.
        mapView = findViewById(R.id.mapView)
        // MapView needs its lifecycle calls forwarded. onStart is forwarded from this activity's
        // onStart.
        mapView.onCreate(savedInstanceState)
        // The map is requested 500 ms late. Until onMapReady runs, mapboxMap is null: the style
        // tiles do nothing, and code using mapboxMap!! must not run before then.
        Handler().postDelayed(Runnable {
            mapView.getMapAsync(this)
        }, 500)


    }

    private var isSearchLayout = false
    @SuppressLint("ResourceType")
    override fun onMapReady(mapBoxMap: MapboxMap) {
        // Stored first so that the addMarkerToMap call below and later handlers see a non-null
        // map.
        this.mapboxMap = mapBoxMap
        mapBoxMap.setStyle("mapbox://styles/mapbox/satellite-v9",
            object : Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    // The plugin needs the loaded style, so it is created inside this callback. It
                    // draws buildings fully opaque from zoom 10 upward.
                    mBuildingPlugin = BuildingPlugin(mapView, mapBoxMap, style)
                    try {
                        mBuildingPlugin!!.setOpacity(1f)
                        mBuildingPlugin!!.setMinZoomLevel(10f)
                    } catch (e: Exception) {
                    }

                }
            })



        // The camera methods set the bearing themselves, so rotation gestures are turned off.
        mapBoxMap.uiSettings.isRotateGesturesEnabled = false

        // A latitude or longitude of exactly 0.0 counts as no location. Otherwise the default
        // point gets its marker as soon as the map is ready.
        if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0) {
        } else {
            addMarkerToMap()
        }

        val onMapClickListener = object : MapboxMap.OnMapClickListener {
            override fun onMapClick(@NonNull point: LatLng): Boolean {
                // The tapped point becomes the chosen location at once.
                earthMapLatitude = point.getLatitude()
                earthMapLongitude = point.getLongitude()
                val location = LatLng(earthMapLatitude, earthMapLongitude)
                val addressListener = AddressFetchListener(this@LiveEarthMapActivity)
                // The address arrives asynchronously: the marker added below keeps the address
                // from before this tap until AddressFetchListener adds it again with the new one.
                ReverseGeocodeTask(this@LiveEarthMapActivity, location, addressListener).execute()
                if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0) {
                } else {
                    addMarkerToMap()
                }
                // Returning true marks the tap as handled.
                return true
            }
        }

        mapBoxMap.addOnMapClickListener(onMapClickListener)
    }


    @SuppressLint("ResourceType", "ResourceAsColor")
    private fun typeClick() {
        t1.setOnClickListener {
            interstitialMediationForSameActivity(this,admobInterstitialAdLiveEarthMap)
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-v9", null)
            t1.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary))
            t1TextView.setTextColor(getResources().getColor(R.color.colorWhite))
            t2.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t2TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t3.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t3TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t4.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t4TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t5.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t5TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
        }
        t2.setOnClickListener {
            interstitialMediationForSameActivity(this,admobInterstitialAdLiveEarthMap)
            mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10", null)
            t1.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t1TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t2.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary))
            t2TextView.setTextColor(getResources().getColor(R.color.colorWhite))
            t3.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t3TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t4.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t4TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t5.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t5TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
        }
        t3.setOnClickListener {
            interstitialMediationForSameActivity(this,admobInterstitialAdLiveEarthMap)
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2", null)
            t1.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t1TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t2.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t2TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t3.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary))
            t3TextView.setTextColor(getResources().getColor(R.color.colorWhite))
            t4.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t4TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t5.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t5TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
        }
        t4.setOnClickListener {
            interstitialMediationForSameActivity(this,admobInterstitialAdLiveEarthMap)
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-streets-v11", null)
            t1.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t1TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t2.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t2TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t3.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t3TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t4.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary))
            t4TextView.setTextColor(getResources().getColor(R.color.colorWhite))
            t5.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t5TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
        }

        t5.setOnClickListener {
            interstitialMediationForSameActivity(this,admobInterstitialAdLiveEarthMap)
            mapboxMap?.setStyle("mapbox://styles/mapbox/streets-v11", null)
            t1.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t1TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t2.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t2TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t3.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t3TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t4.setCardBackgroundColor(getResources().getColor(R.color.colorWhite))
            t4TextView.setTextColor(getResources().getColor(R.color.colorPrimary))
            t5.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary))
            t5TextView.setTextColor(getResources().getColor(R.color.colorWhite))
        }

    }


    // 3D view: tilt 60, buildings shown, and a 300 ms animation to the chosen point at the current
    // zoom.
    private fun animateCamInThreeDAngle() {
        isTwoD = false
        val location = LatLng(earthMapLatitude, earthMapLongitude)
        // The clamp keeps tilt within 0–60. At 60, the value is left unchanged.
        val tilt = MathUtils.clamp(60.0, 0.0, 60.0)
        var bearing = -10.0
        // Brings the bearing into the range 0 up to but not including 360. For example, −10 passes
        // the first loop unchanged, and the second loop adds 360 to make 350.
        while (bearing >= 360.0) {
            bearing -= 360.0
        }
        while (bearing < 0.0) {
            bearing += 360.0
        }

        val position = CameraPosition(location, zoomValue, tilt, bearing, null)

        try {
            // If the style has not loaded yet, the plugin is null and the exception is caught, so
            // only the camera moves.
            mBuildingPlugin!!.setVisibility(true)
        } catch (e: Exception) {
        }

        try {
            // Before onMapReady, mapboxMap is null and the exception is caught, so nothing
            // happens.
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(position),
                300,
                null
            )
        } catch (e: java.lang.Exception) {
        }
    }

    // 2D view: tilt 15, buildings hidden, and a slow 4000 ms animation. A bearing of 1 passes both
    // loops unchanged.
    private fun animateCamInTwoDAngle() {
        isTwoD = true
        val location = LatLng(earthMapLatitude, earthMapLongitude)
        val tilt = MathUtils.clamp(15.0, 0.0, 60.0)
        var bearing = 1.0
        while (bearing >= 360.0) {
            bearing -= 360.0
        }
        while (bearing < 0.0) {
            bearing += 360.0
        }

        val position = CameraPosition(location, zoomValue, tilt, bearing, null)

        try {
            mBuildingPlugin!!.setVisibility(false)
        } catch (e: Exception) {
        }


        try {
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(position),
                4000,
                null
            )
        } catch (e: java.lang.Exception) {
        }
    }


    // Draws the chosen point. It removes every annotation so that only one marker remains, adds a
    // marker titled with the current address, and then moves the camera with the 2D animation. The
    // zoom buttons and every location change depend on this final camera move.
    fun addMarkerToMap() {
        Log.i("zoomValuezzz", zoomValue.toString())
        // Points with a latitude or longitude of exactly 0.0 are skipped, including real points on
        // the equator or the prime meridian. Nothing happens either while the map is not ready.
        if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0) {

        } else {
            if (mapboxMap != null) {
                mapboxMap!!.clear()

                    mapboxMap!!.addMarker(
                        MarkerOptions()
                            .position(LatLng(earthMapLatitude, earthMapLongitude))
                            .title(earthMapAddress)
                    )

                animateCamInTwoDAngle()
            }
        }
    }

    // Geocodes the typed text. Blank input shows a toast, and so does a place that isn't found.
    private fun findDestinationPlace() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as blank.
        val destination = etTwo.text.toString().trim()
        if (destination.isNotEmpty()) {
            GeocodeAddressTask(this, destination, object : GeocodeAddressTask.GeocodeCallback {
                override fun onFetchingFailed() {
                    Toast.makeText(this@LiveEarthMapActivity, "Location Not Find", Toast.LENGTH_SHORT).show()
                }

                override fun onLocationFetched(location: LatLng) {
                    if (location != null) {
                        earthMapLatitude = location.latitude
                        earthMapLongitude = location.longitude
                        // The typed text becomes the address, not a name returned by the geocoder.
                        earthMapAddress = destination
                        etTwo.setText(earthMapAddress)
                        addMarkerToMap()
                    }
                }
            }).execute()
        } else {
            Toast.makeText(this, "Please Enter Destination Location!", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("LogNotTimber", "LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            val selectedCarmenFeature = PlaceAutocomplete.getPlace(data)
            val featureJson = selectedCarmenFeature.toJson()
            Log.d("tttt", "onActivityResult: " + featureJson)
            // The chosen place is used only when both the map and its style exist. Otherwise the
            // result is dropped.
            if (mapboxMap != null) {
                val style = mapboxMap!!.getStyle();
                if (style != null) {
                    val source = style.getSourceAs<GeoJsonSource>(geojsonSourceLayerId)
                    if (source != null) {
                        source.setGeoJson(
                            FeatureCollection.fromFeatures(
                                arrayOf<Feature>(
                                    Feature.fromJson(
                                        selectedCarmenFeature.toJson()
                                    )
                                )
                            )
                        )
                    }
                    // The feature's geometry is read as a Point to get its coordinates.
                    val location = LatLng((selectedCarmenFeature.geometry() as Point).latitude(), (selectedCarmenFeature.geometry() as Point).longitude())
                    earthMapLatitude = location.latitude
                    earthMapLongitude = location.longitude

                    // The same zero check as in addMarkerToMap applies. A place without a name
                    // still moves the marker, but it keeps the previous address as its title.
                    if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0) {
                    } else {
                        if (selectedCarmenFeature.placeName() == null) {
                        } else {
                            // The place name goes to the marker title, the weather address and
                            // the text field only when one is present.
                            earthMapAddress = selectedCarmenFeature.placeName().toString()
                            weatherEarthMapAddress = earthMapAddress
                            etTwo.setText(weatherEarthMapAddress)
                        }
                        addMarkerToMap()
                    }
                }

            }
        }
    }

    private fun liveEarthMapBannerAdsSmall() {
        // The banner is built in code and loaded into adContainer only when neither purchase flag
        // is set in BillingPrefs.
        var prefs = BillingPrefs(this)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)

        if (prefs.ifAdsPurchased() || prefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            loadStreetViewBannerForMainMediation(adContainer, adView, this)
        }

    }

    // Each lifecycle call is passed on to the MapView, which needs them all to run and to release
    // its resources. The lateinit mapView is set in onCreate, before any of these can run.
    public override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView store its own state in the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }



}
