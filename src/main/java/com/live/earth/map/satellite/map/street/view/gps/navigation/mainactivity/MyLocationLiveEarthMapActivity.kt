/*
 * Shows one location, read from AppConfig, on a Mapbox map and lets the user recenter it, tilt it,
 * change the map style, copy, share or save it. onCreate sets up Mapbox, the database, the views
 * and a banner, and the map itself is requested 500 ms later. onMapReady stores the MapboxMap,
 * applies the satellite style, builds the building plugin and drops a marker. The latitude,
 * longitude and address fields feed every action, and a 0.0 latitude or longitude counts as having
 * no location. Saving opens SaveLocationDialog with this activity, which implements
 * TitleAddressListener and does the insert in titleAddress.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.config.AppConfig
import app.dialog.SaveLocationDialog
import app.listeners.TitleAddressListener
import app.location.db.LocationDatabase
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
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
import com.mapbox.mapboxsdk.utils.MathUtils
import kotlinx.android.synthetic.main.activity_my_location.*

class MyLocationLiveEarthMapActivity : AppCompatActivity(), OnMapReadyCallback, TitleAddressListener {


    // Set once from AppConfig in initLocationActivityViews. The marker, save and titleAddress
    // checks treat 0.0 in either coordinate as missing, so latitude 0.0 with longitude 31.2 is
    // also refused.
    private var earthMapLatitude: Double = 0.0
    private var earthMapLongitude: Double = 0.0
    // Replaced by AppConfig.earthAddress at init and used as the marker title, in the copy and
    // share text, and as the saved address.
    private var earthMapAddress = "Current Location"
    // True while bottomLayout, the style picker, is hidden. Each cvType tap flips it together with
    // the layout's visibility.
    private var isTypeLayout = true

    // Stays null until the style-loaded callback in onMapReady runs, which is why both camera
    // methods call setVisibility inside try.
    private var mBuildingPlugin: BuildingPlugin? = null

    private lateinit var mapView: MapView
    // Null until onMapReady. The style buttons use ?. and addMarkerToMap checks for null, so
    // before then they do nothing.
    private var mapboxMap: MapboxMap? = null
    // Stays null if the LocationDatabase constructor throws, because the exception is swallowed.
    // titleAddress dereferences it with !!.
    private var myDbEarthMap: LocationDatabase? = null
    private var clipboard: ClipboardManager? = null
    // True after animateCamInTwoDAngle and false after animateCamInThreeDAngle. The d2 button
    // reads it to pick the other angle.
    private var isTwoD: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Mapbox has to be initialised before setContentView inflates the layout that contains
            // the MapView. A failure here is ignored.
            Mapbox.getInstance(this, AppConfig.mapBoxConstantKey)
        }catch (e : Exception){
        }
        setContentView(R.layout.activity_my_location)

        try {
            myDbEarthMap = LocationDatabase(this)
        } catch (e: Exception) {
        }

        // The views need the inflated layout. savedInstanceState is passed on so the MapView can
        // restore its own state.
        initLocationActivityViews()
        initMapBoxMaps(savedInstanceState)
        liveEarthMapBannerAdsSmall()

    }

    // Reads AppConfig only here, so the shown code never refreshes the fields while the activity
    // is alive.
    private fun initLocationActivityViews() {
        clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        earthMapLatitude = AppConfig.earthMapLatitude
        earthMapLongitude = AppConfig.earthMapLongitude
        earthMapAddress = AppConfig.earthAddress

        tvLatitudeValue.text = earthMapLatitude.toString()
        tvLongitudeValue.text = earthMapLongitude.toString()
        tvLocation.text = earthMapAddress



        // Toggles the style picker. The first tap shows it, because isTypeLayout starts as true.
        cvType.setOnClickListener {
            if (isTypeLayout) {
                isTypeLayout = false
                bottomLayout.visibility = View.VISIBLE
            } else {
                isTypeLayout = true
                bottomLayout.visibility = View.GONE
            }
        }
        typeClick()
        clickListener()
    }

    private fun clickListener() {

        btnBack.setOnClickListener {
            onBackPressed()
        }


        // Switches the camera to the other angle. Each method sets isTwoD itself, so the next tap
        // reverses it.
        d2.setOnClickListener {
            if (isTwoD) {
                animateCamInThreeDAngle()
            } else {
                animateCamInTwoDAngle()
            }
        }

        // Re-adds the marker and recenters the map. It does nothing before the map is ready or
        // when a coordinate is 0.0.
        cvlocation.setOnClickListener {
            addMarkerToMap()
        }

        cvCopy.setOnClickListener {
            if (clipboard != null) {
                // The coordinates go through Double.toString, for example "Latitude:
                // 12.5\nLongitude: 77.25\nAddress: …".
                val text =
                    "Latitude: " + earthMapLatitude + "\nLongitude: " + earthMapLongitude + "\nAddress: " + earthMapAddress
                clipboard!!.text = text
                Toast.makeText(this, "Address copied to clipboard!", Toast.LENGTH_SHORT).show()
            }
        }
        cvShare.setOnClickListener {
            // The shared text is the address, a newline, then a maps query link that ends in
            // "latitude,longitude".
            shareLocation(earthMapAddress + "\nhttps://maps.google.com/maps?q=@" + earthMapLatitude + "," + earthMapLongitude)
        }

        cvSaved.setOnClickListener {
            val intent = Intent(this, LocationHistoryLiveEarthMapActivity::class.java)
            // The intent is handed to InterstitialMediation instead of being started here.
            InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, intent)
        }


        cvSaveLocation.setOnClickListener {
            saveNewLocation()
        }

    }

    private fun initMapBoxMaps(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.mapView)
        // MapView needs onCreate with the bundle before the lifecycle forwarding below. mapView is
        // assigned in onCreate, so those overrides can use the lateinit field.
        mapView.onCreate(savedInstanceState)

        // The map callback is posted 500 ms later. Until onMapReady runs, mapboxMap is null and
        // addMarkerToMap and the map type buttons do nothing.
        Handler().postDelayed({
            mapView.getMapAsync(this)
        }, 500)

    }

    // The AdView is set up either way, but the banner loads into adContainer only when neither
    // purchase flag is set.
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adLayout: LinearLayout = findViewById(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER
        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            AdManager.loadStreetViewBannerForMainMediation(adLayout, adView, this)
        }
    }






    // Called through getMapAsync after the 500 ms delay. setStyle loads asynchronously, so the
    // building plugin exists only once its callback runs.
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle(Style.SATELLITE) { style ->
            mBuildingPlugin = BuildingPlugin(mapView, mapboxMap, style)
            try {
                mBuildingPlugin!!.setMinZoomLevel(10.0f)
            } catch (e: Exception) {
            }
        }
        mapboxMap.uiSettings.isCompassEnabled = false
        // The marker is added right away, possibly before the style callback, so the camera call
        // inside may find mBuildingPlugin still null.
        if (!(earthMapLatitude == 0.0 || earthMapLongitude == 0.0)
        ) {
            addMarkerToMap()
        }
    }


    // Calls clear first so that only one marker is ever shown. It then moves the camera to the
    // flat view, which also sets isTwoD to true.
    private fun addMarkerToMap() {
        if (!(earthMapLatitude == 0.0 || earthMapLongitude == 0.0)
        ) {
            try {
                if (mapboxMap != null) {
                    mapboxMap!!.clear()
                    mapboxMap!!.addMarker(MarkerOptions().position(LatLng(earthMapLatitude, earthMapLongitude))
                        .title(earthMapAddress))
                    animateCamInTwoDAngle()
                }
            } catch (e: Exception) {
            }
        }
    }

    // Flat view: tilt 15 lies inside the clamp range [0, 60] and stays 15. Azimuth 1.0 is already
    // in [0, 360), so neither loop runs. Zoom is 16.
    private fun animateCamInTwoDAngle() {
        isTwoD = true
        val latLng = LatLng(earthMapLatitude, earthMapLongitude)
        val tilt = 15.0
        val zoom = 16.0
        val azm = 1.0
        val clampedTilt = MathUtils.clamp(tilt, 0.0, 60.0)
        var wrappedAzimuth = azm
        // These two loops bring any bearing into [0, 360). For example, 370 becomes 10 and -10
        // becomes 350.
        while (wrappedAzimuth >= 360) {
            wrappedAzimuth -= 360
        }
        while (wrappedAzimuth < 0) {
            wrappedAzimuth += 360
        }
        val position = CameraPosition(latLng, zoom, clampedTilt, wrappedAzimuth, null)
        try {
            // The 3D buildings are hidden in the flat view and shown in the tilted one.
            mBuildingPlugin!!.setVisibility(false)
        } catch (e: Exception) {
        }
        try {
            // The move animates over 300 ms. An exception, such as a null mapboxMap, is swallowed.
            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 300, null)
        } catch (e: Exception) {
        }
    }

    // Tilted view: tilt 60 is exactly the clamp's upper bound. Azimuth -10 goes through the second
    // loop once and becomes 350.
    private fun animateCamInThreeDAngle() {
        isTwoD = false
        val latLng = LatLng(earthMapLatitude, earthMapLongitude)
        val tilt = 60.0
        val zoom = 16.0
        val azm = -10.0
        val clampedTilt = MathUtils.clamp(tilt, 0.0, 60.0)
        var wrappedAzimuth = azm
        while (wrappedAzimuth >= 360) {
            wrappedAzimuth -= 360
        }
        while (wrappedAzimuth < 0) {
            wrappedAzimuth += 360
        }

        val position = CameraPosition(latLng, zoom, clampedTilt, wrappedAzimuth, null)
        try {
            mBuildingPlugin!!.setVisibility(true)
        } catch (e: Exception) {
        }
        try {
            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 300, null)
        } catch (e: Exception) {
        }
    }

    private fun saveNewLocation() {
        // Opens the dialog only when both coordinates are non-zero. Otherwise it shows a toast.
        if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0) {
            Toast.makeText(this, "Location Not Found", Toast.LENGTH_LONG).show()
        } else {
            SaveLocationDialog(this, this).show()
        }
    }

    // Re-checks the coordinates, and also rejects an empty address or title. insertData gets the
    // coordinates as strings and returns a Boolean, which picks the toast.
    override fun titleAddress(title: String) {
        if (earthMapLatitude == 0.0 || earthMapLongitude == 0.0 || earthMapAddress.equals("") || title
                .equals("")
        ) {
            Toast.makeText(this, "Some thing is empty", Toast.LENGTH_LONG).show()
        } else {
            if (myDbEarthMap!!.insertData(earthMapLatitude.toString(), earthMapLongitude.toString(), earthMapAddress,
                            title)) {
                Toast.makeText(this, "Address Saved", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun shareLocation(location: String) {
        try {
            // A plain-text ACTION_SEND is shown through a chooser. Any exception is only printed.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val shareSub = "This is my Current Location!"
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            intent.putExtra(Intent.EXTRA_TEXT, location)
            startActivity(Intent.createChooser(intent, "Share location using..."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Each of the five cards sets its own style URL. It paints itself colorPrimary with white text
    // and resets the other four to white with colorPrimary text.
    private fun typeClick() {
        t1.setOnClickListener {
            // Before the map is ready the ?. skips the style change, but the card colors still
            // change.
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-v9")
            t1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t1TextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            t2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t2TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t3TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t4TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t5TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        t2.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10")
            t1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t1TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t2TextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            t3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t3TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t4TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t5TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        t3.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2")
            t1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t1TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t2TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t3TextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            t4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t4TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t5TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        t4.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-streets-v11")
            t1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t1TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t2TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t3TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t4TextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            t5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t5TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        t5.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/streets-v11")
            t1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t1TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t2TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t3TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            t4TextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t5.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            t5TextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }

    // Each lifecycle callback is forwarded to the MapView, which the Mapbox SDK requires for the
    // view to render and release resources.
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    public override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    // Back does not call super. It builds a MainActivity intent and hands it to
    // InterstitialMediation.
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, intent)
    }
}
