/*
 * Shows live speed in mph on a pointer gauge, with the peak speed, the coordinates and a
 * reverse-geocoded address, all driven by fused location updates. Each resume checks location
 * permissions (through a PermissionDialog on API 23 and up), then builds and connects a
 * GoogleApiClient, and shows a GPS dialog if the GPS provider is off. Once connected, onConnected
 * registers updates, and each fix reaches onLocationChanged, which writes to AppConfig, starts a
 * geocode task and refreshes the views. onPause and onDestroy remove the updates and disconnect
 * the client, while the ads load once in onCreate.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.mapbox.mapboxsdk.geometry.LatLng
import app.ui.ids.ViewIds
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.ads.NativeAdLoader
import app.dialog.GpsAlertDialog
import app.dialog.PermissionDialog
import app.listeners.PermissionGrantListener
import app.config.AppConfig
import app.config.ReverseGeocodeTask
import java.text.DecimalFormat
import kotlin.math.roundToInt

class SpeedometerLiveEarthMapActivity : AppCompatActivity(),
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

    /**
     * Written by initLocationRequest and read by onConnected, so it must be set before the client
     * connects.
     */
    private lateinit var locationEarthMapRequest: LocationRequest
    /**
     * Replaced on every resume; stopLocationRequest checks isInitialized before disconnecting it.
     */
    private lateinit var googleEarthMapApiClient: GoogleApiClient
    /**
     * Highest rounded mph since the activity was created; rounding happens first, so fixes of 12.4
     * and 12.6 mph leave 13 here.
     */
    private var maxSpeed = 0.0

    /**
     * Location starts here only when both coarse and fine are granted; otherwise the dialog's
     * callback requests both under code 1, which onRequestPermissionsResult checks, and location
     * then starts on a later resume.
     */
    private fun askUserForPermissions() {
        if (ContextCompat.checkSelfPermission(
                this@SpeedometerLiveEarthMapActivity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this@SpeedometerLiveEarthMapActivity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initLocationRequest()
        } else
            try {
                PermissionDialog(this@SpeedometerLiveEarthMapActivity, object : PermissionGrantListener {
                    @SuppressLint("NewApi")
                    override fun onRequestForPermissionGrant() {
                        ActivityCompat.requestPermissions(
                            this@SpeedometerLiveEarthMapActivity, arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ), 1
                        )
                    }
                }).show()
            } catch (e: java.lang.Exception) {
            }
    }

    /**
     * Only GPS_PROVIDER is checked, so network location being on does not stop the dialog; since
     * this runs on every resume, the dialog returns each time GPS is off.
     */
    private fun checkDeviceGps(mContext: Context) {
        val mLocationManager = mContext.getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            showGPSDisabledAlertDialog(mContext)
        }
    }

    /**
     * Updates ask for a fix every 500 ms, accepting them as often as every 250 ms, at high
     * accuracy. They are registered in onConnected rather than here because the client must be
     * connected first. This runs from onResume, so every resume builds and connects a new client;
     * onPause removes the updates and disconnects it.
     */
    private fun initLocationRequest() {
        locationEarthMapRequest = LocationRequest()
        locationEarthMapRequest.interval = 500
        locationEarthMapRequest.fastestInterval = 250
        locationEarthMapRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = GoogleApiClient.Builder(this)
        builder.addApi(LocationServices.API)
        builder.addConnectionCallbacks(this)
        builder.addOnConnectionFailedListener(this)
        googleEarthMapApiClient = builder.build()
        try {
            // The result arrives asynchronously in onConnected, onConnectionFailed or
            // onConnectionSuspended; an exception thrown here is dropped.
            googleEarthMapApiClient.connect()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The AdView is built before the purchase check; with either purchase flag set, only a log
     * line is written and the container keeps its layout state.
     */
    private fun liveEarthMapBannerAdsSmall() {
        // hide banner ads if ads removed by premium.
        val premiumBillingPrefs = BillingPrefs(this@SpeedometerLiveEarthMapActivity)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        val adView = AdView(this@SpeedometerLiveEarthMapActivity)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER
        if (premiumBillingPrefs.ifAdsPurchased() || premiumBillingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this@SpeedometerLiveEarthMapActivity)
        }
    }

    private fun liveEarthMapNativeAds() {
        val adPlaceholder: FrameLayout = findViewById(R.id.fl_adplaceholder)

        // Unlike the banner, no purchase check happens before the placeholder is handed to
        // NativeAdLoader.
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(this@SpeedometerLiveEarthMapActivity, adPlaceholder)
    }

    @SuppressLint("NewApi")
    private fun showGPSDisabledAlertDialog(context: Context) {
        try {
            // The context passed is always this activity, because checkDeviceGps is only called
            // with this; any failure while showing the dialog is dropped.
            GpsAlertDialog(this@SpeedometerLiveEarthMapActivity, GpsSettingsRedirect(context)).show()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * If onPause or onDestroy runs before initLocationRequest, the lateinit client is
     * uninitialized and throws. The catch absorbs that along with any other failure.
     */
    private fun stopLocationRequest() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                googleEarthMapApiClient,
                this
            )
        } catch (e: java.lang.Exception) {
        }
        if (::googleEarthMapApiClient.isInitialized) googleEarthMapApiClient.disconnect()
    }

    override fun onBackPressed() {
        // Back always leads to the tools screen through the interstitial helper, which receives
        // the intent to start; super.onBackPressed is never called here.
        val intent = Intent(this@SpeedometerLiveEarthMapActivity, ToolsMainLandingActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this@SpeedometerLiveEarthMapActivity,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    /**
     * Both permissions are checked again because on API below 23 onResume connects without asking;
     * if either is missing, no updates are registered and nothing is shown.
     */
    override fun onConnected(bundle: Bundle?) {
        val accessCoarseLocationPermissionCheck = ContextCompat.checkSelfPermission(
            this@SpeedometerLiveEarthMapActivity, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val accessFineLocationPermissionCheck = ContextCompat.checkSelfPermission(
            this@SpeedometerLiveEarthMapActivity, Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (accessCoarseLocationPermissionCheck == PackageManager.PERMISSION_GRANTED
            && accessFineLocationPermissionCheck == PackageManager.PERMISSION_GRANTED
        ) {
            // This activity is the listener, so fixes arrive in onLocationChanged at the 500 ms
            // and 250 ms rates set in initLocationRequest.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                googleEarthMapApiClient, locationEarthMapRequest, this
            )
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // The message is the only reaction; no retry happens until the next resume builds a new
        // client.
        Toast.makeText(this@SpeedometerLiveEarthMapActivity, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionSuspended(cause: Int) {
        Toast.makeText(this@SpeedometerLiveEarthMapActivity, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speedometer)


        // The header button runs the same path as hardware back, so both show the interstitial.
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        // Ads load once per creation, while location restarts on every resume.
        liveEarthMapBannerAdsSmall()
        liveEarthMapNativeAds()
    }

    override fun onDestroy() {
        stopLocationRequest()
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {

        Log.d("Locationzzzz", " " + location.latitude + " : " + location.longitude)

        AppConfig.earthMapLatitude = location.latitude
        AppConfig.earthMapLongitude = location.longitude
        AppConfig.earthAltitude = location.altitude
        // A new task starts for every fix; on success the address goes to AppConfig and then to
        // navCompassTV.
        val geocodeTask = ReverseGeocodeTask(
            this@SpeedometerLiveEarthMapActivity,
            LatLng(location.latitude, location.longitude),
            object : ReverseGeocodeTask.ReverseGeocodeCallback {
                override fun onLocationFetched(address: String) {
                    AppConfig.earthAddress = address
                    findViewById<TextView>(ViewIds.navCompassTV).text = AppConfig.earthAddress
                }

                override fun onFetchingFailed() {
                    // Because every fix starts its own lookup, this toast can repeat as often as
                    // fixes arrive.
                    Toast.makeText(this@SpeedometerLiveEarthMapActivity, "Address Not Find", Toast.LENGTH_SHORT)
                        .show()
                }
            })
        geocodeTask.execute()

        // m/s to mph
        var speed: Double = location.speed.toDouble()
        var speeds : Int
        // 2.23694 is mph per m/s: 10 m/s gives 22.3694, which rounds to 22; Location.speed is 0
        // when the fix has no speed.
        speed *= 2.23694
        speeds = speed.roundToInt()

        var nums = speeds.toDouble()
        // Compared after rounding, so maxSpeed only ever holds whole numbers.
        if (nums > maxSpeed) {
            maxSpeed = nums
        }


        // The gauge gets the integer mph, so the needle moves in whole steps.
        findViewById<PointerSpeedometer>(ViewIds.speedMeter).speedTo(speeds.toFloat())
        // speeds is an Int, so "#.##" prints no decimals: 22 becomes "22 MP/H", and the max line
        // likewise shows a whole number.
        findViewById<TextView>(ViewIds.valueTv).text = DecimalFormat("#.##").format(speeds) + " MP/H"
        findViewById<TextView>(ViewIds.max).text = "max " + DecimalFormat("#.##").format(maxSpeed) + " MP/H"

        // Reads back from AppConfig just after it was written from this fix, so these match the
        // current location.
        findViewById<TextView>(ViewIds.tvLatitudeValue).text = AppConfig.earthMapLatitude.toString()
        findViewById<TextView>(ViewIds.tvLongitudeValue).text = AppConfig.earthMapLongitude.toString()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, the coarse permission requested first, is checked; a grant shows
        // a toast and a denial is silent.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            // Location itself starts from onResume, which runs again once the system permission
            // dialog closes.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) Toast.makeText(
                this@SpeedometerLiveEarthMapActivity, "Permissions are granted", Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runtime permissions exist from API 23; below it they are granted at install, so location
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askUserForPermissions()
        } else {
            initLocationRequest()
        }
        // Runs after the permission step, so the GPS dialog and the permission dialog can both be
        // up at once.
        checkDeviceGps(this)
    }

    override fun onPause() {
        // Stops what onResume started; the next resume builds a new client.
        stopLocationRequest()
        super.onPause()
    }
}
