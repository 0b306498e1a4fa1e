/*
 * Shows the device's live speed, its peak speed, its altitude and a street address from fused
 * location fixes, and can mirror those texts for head-up use. On each resume it checks or requests
 * location permission, builds a high-accuracy request and connects a Play services client.
 * onConnected then subscribes this activity to updates. Each fix in onLocationChanged stores the
 * position in AppConfig, starts a reverse-geocode lookup for the address and writes mph figures to
 * the views. onPause and onDestroy remove the updates and disconnect. Banner and native ads load
 * once in onCreate. Back navigation goes through an interstitial.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.ads.NativeAdLoader
import app.config.AppConfig
import app.config.ReverseGeocodeTask
import app.dialog.GpsAlertDialog
import app.dialog.PermissionDialog
import app.listeners.PermissionGrantListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.mapbox.mapboxsdk.geometry.LatLng
import java.text.DecimalFormat
import kotlin.math.roundToInt

class DigitalSpeedometerLiveEarthMapActivity :
    AppCompatActivity(),
    ConnectionCallbacks, OnConnectionFailedListener, LocationListener {
    /**
     * Assigned only in initLocationRequest, so any code that touches it before permission is
     * granted depends on a catch or the isInitialized check.
     */
    private lateinit var googleEarthMapApiClient: GoogleApiClient
    private lateinit var locationEarthMapRequest: LocationRequest
    /**
     * Highest rounded mph seen since this activity instance was created. It only grows and is kept
     * across pause and resume, but not across recreation.
     */
    private var maxSpeed = 0.0

    /**
     * True while the texts read normally. Each tap on the hud card flips it and the mirroring
     * together.
     */
    var hudBoolean=true
    override fun onResume() {
        super.onResume()
        // Before Android M, location permission is granted at install, so the request is built
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askUserForPermissions()
        } else {
            initLocationRequest()
        }
        // Runs on every resume, whatever the permission outcome, so a disabled GPS provider
        // prompts again each time the screen returns.
        checkDeviceGps(this)
    }

    override fun onPause() {
        // Stops what onResume started; the next resume builds a new client.
        stopLocationRequest()
        super.onPause()
    }

    private fun askUserForPermissions() {
        // If either permission is missing, the explanation dialog is shown before the system
        // request.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // Request code 1 is the one onRequestPermissionsResult checks for. The system
                // dialog appears only after the user accepts this explanation dialog.
                val permissionDialog =
                    PermissionDialog(this, object : PermissionGrantListener {
                        override fun onRequestForPermissionGrant() {
                            ActivityCompat.requestPermissions(
                                this@DigitalSpeedometerLiveEarthMapActivity, arrayOf(
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"
                                ), 1
                            )
                        }
                    })
                permissionDialog.show()
            } catch (e: Exception) {
            }
        } else {
            initLocationRequest()
        }
    }

    private fun checkDeviceGps(context: Context) {
        // "location" is the LocationManager service and "gps" the satellite provider. Only that
        // provider is tested, so a device with just network location enabled still gets the
        // dialog.
        if (!(context.getSystemService("location") as LocationManager).isProviderEnabled("gps")) {
            showGPSDisabledAlertDialog(context)
        }
    }

    // Mirrors the texts horizontally for head-up display use
    private fun hudFunction(param: Float) {
        // A scaleX of -1 flips each view around its pivot, which is its centre unless set
        // otherwise. A scaleX of +1 restores it.
        findViewById<TextView>(R.id.height_text).setScaleX(param)
        findViewById<TextView>(R.id.addressz).setScaleX(param)
        findViewById<TextView>(R.id.speedz).setScaleX(param)
        findViewById<TextView>(R.id.speedztype).setScaleX(param)
        findViewById<TextView>(R.id.max).setScaleX(param)
        findViewById<TextView>(R.id.height_text).setScaleX(param)

    }

    private fun initLocationRequest() {
        locationEarthMapRequest = LocationRequest()
        // Asks for a fix every 500 ms and accepts one as often as every 250 ms.
        locationEarthMapRequest.setInterval(500L)
        locationEarthMapRequest.setFastestInterval(250L)
        locationEarthMapRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // The request must be built before connect, because onConnected passes it to
        // requestLocationUpdates. Each resume builds a new client; onPause disconnects it.
        googleEarthMapApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        try {
            // Connecting is asynchronous. The outcome arrives later in onConnected or
            // onConnectionFailed on the main thread.
            googleEarthMapApiClient.connect()
        } catch (e: Exception) {
        }
    }

    private fun liveEarthMapBannerAdsSmall() {

        val billingPrefs = BillingPrefs(this)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        var adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER

        // The banner loads only when neither purchase flag is set. With either purchase, the
        // container is left empty.
        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this)
        } else {
            Log.i("Purchased", "Purchased")
        }
    }

    private fun liveEarthMapNativeAds() {

        val root: FrameLayout = findViewById(R.id.fl_adplaceholder)
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(
            this,
            root
        )
    }

    private fun showGPSDisabledAlertDialog(context: Context) {
        try {
            // The navigator gets the activity's context, so the dialog's turn-on action opens the
            // system location settings from this screen.
            val gpsAlertDialog =
                GpsAlertDialog(this, LocationSettingsNavigator(context))
            gpsAlertDialog.show()
        } catch (e: Exception) {
        }
    }

    private fun stopLocationRequest() {
        // If permission was never granted, the lateinit client was never assigned and this access
        // throws. The catch absorbs that on pause and destroy.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                googleEarthMapApiClient,
                this
            )
        } catch (e: Exception) {
        }
        // Disconnect runs only when onResume actually built a client.
        if (::googleEarthMapApiClient.isInitialized) googleEarthMapApiClient.disconnect()
    }

    override fun onBackPressed() {
        val intent =
            Intent(
                this,
                ToolsMainLandingActivity::class.java
            )
        // super.onBackPressed is not called. Whether this screen closes and the landing screen
        // opens is left to interstitialMediationControlCTR and the intent passed to it.
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    override fun onConnected(bundle: Bundle?) {
        // Both permissions are checked again because requestLocationUpdates would throw without
        // them. If either is missing, the client stays connected but no fixes arrive.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Fixes are delivered to onLocationChanged on this activity until stopLocationRequest
            // removes them.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                googleEarthMapApiClient,
                locationEarthMapRequest,
                this
            )
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Neither failure path retries. A new client is built only on the next resume.
        Toast.makeText(this, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionSuspended(cause: Int) {
        Toast.makeText(this, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_digital_speedometer_live_earth_map)

        val btnBack =   findViewById<ImageView>(R.id.btnBack)
        btnBack.setOnClickListener {
            // Sends the on-screen back button through the same interstitial path as the system
            // back key.
            onBackPressed()
        }

        val hud =   findViewById<CardView>(R.id.hud)
        hud.setOnClickListener {
            if (hudBoolean) {
                hudFunction(-1f)

                hudBoolean = false
            } else {
                hudFunction(+1f)
                hudBoolean = true
            }
        }
        // Ads load once per creation, not on each resume.
        liveEarthMapBannerAdsSmall()
        liveEarthMapNativeAds()
    }

    override fun onDestroy() {
        // onPause has usually stopped updates already. Any exception from repeating the removal is
        // swallowed inside stopLocationRequest.
        stopLocationRequest()
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        var speed = 0.0f
        try {
            Log.d("Locationzzzz", " " + location.latitude + " : " + location.longitude)
            // These shared fields are what other screens read. HeatMapLiveEarthMapActivity, for
            // example, copies the latitude and longitude when it is created.
            AppConfig.earthMapLatitude = location.latitude
            AppConfig.earthMapLongitude = location.longitude
            AppConfig.earthAltitude = location.altitude

            // A new lookup starts for every fix, which arrives roughly every 250–500 ms. Whichever
            // callback finishes last sets the address text.
            ReverseGeocodeTask(this,
                LatLng(
                    location.latitude,
                    location.longitude
                ),
                object : ReverseGeocodeTask.ReverseGeocodeCallback {

                    override fun onLocationFetched(earthAddress: String) {
                        AppConfig.earthAddress = earthAddress
                        findViewById<TextView>(R.id.addressz).text =
                            AppConfig.earthAddress
                    }

                    override fun onFetchingFailed() {
                        Toast.makeText(
                            this@DigitalSpeedometerLiveEarthMapActivity,
                            "Address Not Find",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }).execute()

            // Location.speed is in metres per second and is 0 when the fix carries no speed. Any
            // exception before this point returns without touching the speed views.
            speed = location.speed
        } catch (e: Exception) {
            return
        }
        // Converts m/s to miles per hour
        val speedMph = speed * 2.23694
        try {
            // 22.3694 rounds to 22 and 22.5 to 23. A NaN would make roundToInt throw, and the
            // catch below skips the view updates for that fix.
            var roundedSpeed = speedMph.roundToInt()
            // The peak is compared and stored as the rounded value, so it always shows as a whole
            // number, such as "max speed 22 MP/H".
            if (roundedSpeed.toDouble() > maxSpeed) {
                maxSpeed = roundedSpeed.toDouble()
            }
            // Formatting an Int with "#.##" prints no decimals, so 22 shows as "22".
            findViewById<TextView>(R.id.speedz).text = DecimalFormat("#.##").format(roundedSpeed)
            findViewById<TextView>(R.id.max).text =
                "max speed " + DecimalFormat("#.##").format(maxSpeed) + " MP/H"
            // Altitude is in metres. "#.##" keeps at most two decimals, so 12.3456 shows as
            // "Height: 12.35 m".
            findViewById<TextView>(R.id.height_text).text =
                "Height: " + DecimalFormat("#.##").format(AppConfig.earthAltitude) + " m"
        } catch (e: Exception) {
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, coarse location, is checked, and the only effect is a toast.
        // Updates start when the following onResume finds both permissions granted and calls
        // initLocationRequest.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permissions are granted", Toast.LENGTH_SHORT).show()
        }
    }
}
