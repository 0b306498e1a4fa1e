/*
 * Runs the home screen: onCreate sets up the drawer, four item grids, a banner ad and the
 * once-a-day packages dialog, while onMainItemClicked and onNavigationItemSelected turn choices
 * into screens, dialogs or external intents. Location follows the lifecycle: each onResume re-arms
 * a one-fix flag, asks for permissions or builds a fused-location client, and checks the GPS
 * provider. onConnected then requests updates, onLocationChanged stores the first fix and its
 * reverse-geocoded address in AppConfig, and stopLocationRequest removes updates and disconnects.
 * onPause and onDestroy stop location too, and permissionsAnswered, once set, keeps later resumes
 * from asking again.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities.OneStreetViewLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities.StreetViewCatagoryLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.fm.AllFmCountriesActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.AstronomyPictureLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.InternationalSpaceStationLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.nasa.ZenbeVoPhotosLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.NavigationFieldsLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.RouteFinderFieldsLiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.worldwind.PathsPolygonsLabelsLiveEarthMapMapMapMapActivity
import com.mapbox.mapboxsdk.geometry.LatLng

import app.ads.AdManager
import app.ads.BillingManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.adapter.LargeItemAdapter
import app.adapter.SmallItemAdapter
import app.adapter.SmallWhiteItemAdapter
import app.config.AppConfig
import app.config.InternetUtils
import app.config.ReverseGeocodeTask
import app.config.ReverseGeocodeTask.ReverseGeocodeCallback
import app.dialog.ArPurchaseDialog
import app.dialog.CreditsDialog
import app.dialog.GpsAlertDialog
import app.dialog.PackagesDialog
import app.dialog.PermissionDialog
import app.dialog.UpdateAppDialog
import app.listeners.MainItemClickListener
import app.listeners.PermissionGrantListener
import app.menu.MainMenuItems
import listmodel.RecyclerItem

import kotlinx.android.synthetic.main.aactivity_main_view.*

import java.text.SimpleDateFormat
import java.util.Calendar

class MainActivity : AppCompatActivity(),MainItemClickListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener, OnNavigationItemSelectedListener {
    /**
     * Assigned fresh in initLocationRequest and read only in onConnected, which can run only after
     * that method has built and connected the client.
     */
    private lateinit var locationEarthMapRequest:LocationRequest
    /**
     * Replaced on each resume that reaches initLocationRequest; a resume that shows the permission
     * dialog instead never assigns it, which is why stopLocationRequest checks isInitialized
     * before disconnecting.
     */
    private lateinit var googleEarthMapApiClient:GoogleApiClient
    private lateinit var helper:BillingManager
    lateinit var shareEditor: SharedPreferences.Editor
    private lateinit var sharedPreferences: SharedPreferences
    private var shouldBack=false
    var listItemsLayout1 = ArrayList<RecyclerItem>()
    var listItemsLayout2 = ArrayList<RecyclerItem>()
    var listItemsLayout3 = ArrayList<RecyclerItem>()
    var listItemsLayout4 = ArrayList<RecyclerItem>()
    /**
     * Set true on every resume and false after the first fix, so onLocationChanged does its work
     * once per resume even if further updates arrive before removal takes effect.
     */
    private var shouldGetLocEarthMap=true
    /**
     * Never reset once true, so after any answer to the request, grant or denial, later resumes of
     * this instance skip the dialog and go straight to initLocationRequest.
     */
    private var permissionsAnswered=false
    /**
     * Fallback yyyyMMdd value used when preferences hold no stored day; unless it equals today,
     * the first run with packages dialogs enabled shows the dialog.
     */
    var lastDate:String = "20200806"
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aactivity_main_view)
        animationView.loop(true)
        // Offline only triggers a dialog; the rest of the setup below still runs.
        if (!InternetUtils.isInternetAvailable(this)) {
            InternetUtils.showInternetConnectionDialog(this)
        }


        // Preferences named after the package, in private mode; they hold the saved map key and
        // the last day the packages dialog was shown.
        sharedPreferences= getSharedPreferences(packageName, Context.MODE_PRIVATE)
        helper= BillingManager(this)
        // A key saved under mapbox_key_using replaces the AppConfig value for the whole app; with
        // none saved, getString returns the current value and nothing changes.
        AppConfig.mapBoxConstantKey= sharedPreferences.getString(  "mapbox_key_using", AppConfig.mapBoxConstantKey)

        // The packages dialog is shown at most once per calendar day
        if (AppConfig.showPackagesDialogs) {
            // Because the default passed is non-null, a missing key yields the current lastDate,
            // so the !! does not throw on a first run.
            lastDate = sharedPreferences.getString("currentDateLastDate", lastDate)!!
            val sdf = SimpleDateFormat("yyyyMMdd")
            // Today in the same eight-digit yyyyMMdd form; the check below is plain string
            // equality, so any change of day, forward or back, counts as a new day.
            val currentDateandTime: String = sdf.format(Calendar.getInstance().time).toString()
            Log.i("currentDatezzz", " : $currentDateandTime")
            if (lastDate != currentDateandTime) {
                // Today is saved before the dialog is built, so the day counts as shown even if
                // the dialog is dismissed at once or fails.
                shareEditor = sharedPreferences.edit()
                shareEditor.putString("currentDateLastDate", currentDateandTime)
                shareEditor.apply()
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so this read already returns today.
                lastDate = sharedPreferences.getString("currentDateLastDate", currentDateandTime)!!
                Log.i("currentDatezzz", "New currentDateLastDate : $lastDate")

                PackagesDialog(this).show()
            }
        }

        // No once-per-day guard here: the update dialog appears on every creation while AdManager
        // reports an update.
        if (AdManager.new_app_update) {
            UpdateAppDialog(this).show()
        }

        // The toggle is tied to the drawer layout only; opening is done by the drawer view's own
        // click listener below.
        val toggle = ActionBarDrawerToggle(
            this,
            liveearthmapdrawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        liveearthmapdrawerLayout.addDrawerListener(toggle)
        // Aligns the toggle's indicator with whether the drawer is currently open or closed.
        toggle.syncState()
        drawer.setOnClickListener(View.OnClickListener {
            // Opens the navigation panel with animation; item choices come back through
            // onNavigationItemSelected.
            liveearthmapdrawerLayout.openDrawer(liveearthmap_draw, true)
        })
        liveearthmap_draw.setNavigationItemSelectedListener(this)


        // Each list is filled from MainMenuItems before its recycleLayout method runs, since those
        // methods skip an empty list.
        listItemsLayout1 = MainMenuItems.layout1MainItems()
        listItemsLayout2 = MainMenuItems.layout2MainItems()
        listItemsLayout3 = MainMenuItems.layout3MainItems()
        listItemsLayout4 = MainMenuItems.layout4MainItems()
        // With nested scrolling off, the four grids move with their scrolling parent instead of
        // scrolling on their own.
        recyclerView1.isNestedScrollingEnabled=false
        recyclerView2.isNestedScrollingEnabled=false
        recyclerView3.isNestedScrollingEnabled=false
        recyclerView4.isNestedScrollingEnabled=false
        recycleLayout1()
        recycleLayout2()
        recycleLayout3()
        recycleLayout4()

        liveEarthMapBannerAdsSmall()

        // The shop opens PackagesActivity directly, without the interstitial step that grid items
        // go through.
        shop.setOnClickListener {
           startActivity(Intent(this, PackagesActivity::class.java))
        }
    }

    /**
     * If any one of the three permissions is missing, all three are requested again, until the
     * user has answered the request once. Request code 1 must match onRequestPermissionsResult.
     * Otherwise location starts; onConnected asks for updates only with both location permissions.
     */
    private fun askUserForPermissions() {
        if (!permissionsAnswered && (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // Permissions are requested only when the user accepts this PermissionDialog; if
            // showing it throws, nothing is requested and location does not start on this resume.
            try {
                //showing dialog
                PermissionDialog(this, object : PermissionGrantListener {
                    override fun onRequestForPermissionGrant() {
                        // All three are requested even when just one is missing; the system does
                        // not prompt again for ones already granted.
                        ActivityCompat.requestPermissions(
                            this@MainActivity,
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CAMERA
                            ),
                            1
                        )
                    }
                }).show()
            } catch (ignored: Exception) {
            }
        } else initLocationRequest()
    }

    private fun checkDeviceGps(context: Context) {
        val lm =context.getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is tested, so the alert shows when GPS is off even if network
        // location is on.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            showGPSDisabledAlertDialog(context)
        }
    }

    /**
     * Updates come every 2000 ms, and never faster than 1000 ms. They are only requested in
     * onConnected. A new client is built on every permitted resume; onPause disconnects it.
     */
    private fun initLocationRequest() {
        locationEarthMapRequest=LocationRequest()
        locationEarthMapRequest.interval = 2000
        locationEarthMapRequest.fastestInterval = 1000
        locationEarthMapRequest.priority=LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder=GoogleApiClient.Builder(this)
        builder.addApi(LocationServices.API)
        builder.addConnectionCallbacks(this)
        builder.addOnConnectionFailedListener(this)
        googleEarthMapApiClient=builder.build()
        try {
            // connect returns at once; the result arrives later through onConnected,
            // onConnectionFailed or onConnectionSuspended.
            googleEarthMapApiClient.connect()
        }
        catch (ignored:java.lang.Exception){}

    }
    
    private fun liveEarthMapBannerAdsSmall() {
        // This local BillingPrefs shadows the BillingManager field of the same name within this
        // method.
        val helper = BillingPrefs(this)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)
        val mAdViewLayoutMainLand = findViewById<LinearLayout>(R.id.adContainer)

        // The banner loads only when neither ad removal nor the ads-and-AR bundle is bought;
        // otherwise the AdView built above is left unused.
        if (!helper.ifAdsPurchased() && !helper.ifAdsAndARPurchased()){
            AdManager.loadStreetViewBannerForMainMediation(mAdViewLayoutMainLand, adView, this)
        }
        else {
            Log.i("Purchased", "Purchased")
        }
    }

    private fun liveEarthMapCredits() {
        // The drawer is closed first so the credits dialog is not shown over an open panel.
        liveearthmapdrawerLayout.closeDrawer(liveearthmap_draw, true)
        val dialog = CreditsDialog(this@MainActivity)
        dialog.show()
    }
    private fun liveEarthMapMoreApps() {
        try {
            // Opens the publisher's store listing in whatever app handles the link; when no app
            // can, the exception is printed and nothing else happens.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun liveEarthMapPolicy() {
        try {
            // Opens the privacy policy page in a browser; a missing handler is only logged, as in
            // liveEarthMapMoreApps.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/app-policy.html")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun liveEarthMapRateUs(){
        try {
            // Opens this app's own store listing for rating; the link holds the same package id
            // that liveEarthMapShareApp sends.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.live.earth.map.satellite.map.street.view.gps.navigation")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun liveEarthMapShareApp(){
        try {
            // Shares the store link as plain text through a system chooser; unlike the other
            // drawer actions, a failure here is swallowed without any log.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject here")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.live.earth.map.satellite.map.street.view.gps.navigation"
            )
            startActivity(Intent.createChooser(intent, "Share using"))
        } catch (e: java.lang.Exception) {
        }
    }

    private fun recycleLayout1(){
        if(listItemsLayout1.size > 0){
            try {
                // Three columns using SmallItemAdapter; the activity is passed for both remaining
                // adapter arguments. Any exception is swallowed and leaves the grid empty.
                val gridLayoutManager = GridLayoutManager(
                    this@MainActivity,
                    3
                )
                recyclerView1.layoutManager = gridLayoutManager
            val adapter = SmallItemAdapter(
                listItemsLayout1, this,
                this)
            recyclerView1.adapter = adapter
            }catch (ignored:java.lang.Exception){}
        }
    }

    private fun recycleLayout2(){
        if(listItemsLayout2.size > 0){
            try {
                // Four columns using SmallWhiteItemAdapter, otherwise set up the same way as
                // recycleLayout1.
                val gridLayoutManager = GridLayoutManager(
                    this@MainActivity,
                    4
                )
                recyclerView2.layoutManager = gridLayoutManager
            val adapter = SmallWhiteItemAdapter(
                listItemsLayout2, this,
                this)
            recyclerView2.adapter = adapter

            }catch (ignored:java.lang.Exception){}
        }
    }

    private fun recycleLayout3(){
        if(listItemsLayout3.size > 0){
            try {
                // Three columns using LargeItemAdapter, set up the same way as recycleLayout1.
                val gridLayoutManager = GridLayoutManager(
                    this@MainActivity,
                    3
                )
                recyclerView3.layoutManager = gridLayoutManager
            val adapter = LargeItemAdapter(
                listItemsLayout3, this,
                this)
            recyclerView3.adapter = adapter

            }catch (ignored:java.lang.Exception){}
        }
    }

    private fun recycleLayout4(){

        if(listItemsLayout4.size > 0){
            try {
            // Four columns using the same SmallItemAdapter as the first grid, unlike the second
            // grid, which also has four columns.
            val gridLayoutManager = GridLayoutManager(
                this@MainActivity,
                4
            )
            recyclerView4.layoutManager = gridLayoutManager
            val adapter = SmallItemAdapter(
                listItemsLayout4, this,
                this)
            recyclerView4.adapter = adapter

            }catch (ignored:java.lang.Exception){}
        }
    }

    /**
     * Maps a clicked position to a target; in most cases the Intent is handed to
     * interstitialMediationControlCTR together with the interstitial unit, so the screen is
     * started there rather than here.
     */
    override fun onMainItemClicked(position: Int) {
        // Set on every click, so when this activity is created again the once-a-day packages check
        // in onCreate is active.
        AppConfig.showPackagesDialogs= true

        when (position) {
            1 -> {
                val i = Intent(this, MyLocationLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            2 -> {
                val i = Intent(this, LiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            3 -> {
                val i = Intent(this, PathsPolygonsLabelsLiveEarthMapMapMapMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            4 -> {
                val i = Intent(this, NavigationFieldsLiveEarthMapActivity::class.java)
                // The same fields screen serves both navigation modes; this extra selects simple
                // mode, and position 6 sends ar.
                i.putExtra("Navigation","simple")
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            5 -> {
                val i = Intent(this, RouteFinderFieldsLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            6 -> {
                val helper = BillingPrefs(this)
                // AR navigation needs either the AR purchase or the ads-and-AR bundle; without
                // one, a purchase dialog is passed to the dialog variant of the interstitial
                // helper instead.
                if (helper.ifARPurchased() || helper.ifAdsAndARPurchased()){
                    val i = Intent(this, NavigationFieldsLiveEarthMapActivity::class.java)
                    i.putExtra("Navigation","ar")
                    InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
                }
                else {
                    val dialog = ArPurchaseDialog(this)
                    InterstitialMediation.interstitialMediationForDialogSimpleClick(this, AdManager.admobInterstitialAdLiveEarthMap, dialog)
                }
            }
            7 -> {
                val i = Intent(this, StreetViewCatagoryLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            8 -> {
                val i = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                // The same street view screen opens with streetview 10 here and with 11 for
                // position 13.
                i.putExtra("streetview", 10)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            9 -> {
                // Stored in AppConfig before the FM country list opens; this is the only case here
                // that writes it.
                AppConfig.activityFrom = 1
                val i = Intent(this, AllFmCountriesActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            10 -> {
                val i =
                    Intent(this, AstronomyPictureLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            11 -> {
                val i = Intent(
                    this,
                    InternationalSpaceStationLiveEarthMapActivity::class.java
                )
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            12 -> {
                val i =
                    Intent(this, ZenbeVoPhotosLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            13 -> {
                val i = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                i.putExtra("streetview", 11)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            // Position 14 has no case of its own, so it falls to else, like any other unlisted
            // value.
            15 -> {
                val i = Intent(this, ToolsMainLandingActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
            else -> {
                // Any unmatched position opens the same my-location screen as position 1.
                val i = Intent(this, MyLocationLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
            }
        }
    }

    public override fun onDestroy() {
        // Runs even if onPause already stopped location; stopLocationRequest swallows client
        // errors and skips disconnect when no client was built.
        stopLocationRequest()
        super.onDestroy()
    }

    private fun showGPSDisabledAlertDialog(context: Context) {
        try {
            // The alert's turn-on action goes to LocationSettingsLauncher, which opens the system
            // location settings using the given context.
            GpsAlertDialog(this, LocationSettingsLauncher(context)).show()
        }
        catch (ignored:java.lang.Exception){}
    }

    /**
     * The try also swallows UninitializedPropertyAccessException when no client was ever built,
     * for example when permissions were refused before the first resume. The client is
     * disconnected as well, so it connects no more once the screen is paused or the fix is in.
     */
    private fun stopLocationRequest() {
        try{
            LocationServices.FusedLocationApi.removeLocationUpdates(googleEarthMapApiClient,this)
        }
        catch (ignored:java.lang.Exception){}
        if (::googleEarthMapApiClient.isInitialized) googleEarthMapApiClient.disconnect()

    }
    override fun onBackPressed() {
        // Back always opens ExitActivity and finishes this one, even while the drawer is open.
        startActivity(Intent(this, ExitActivity::class.java))
        finish()
    }

    /**
     * Once the permission request has been answered, askUserForPermissions builds and connects a
     * client even after a denial, so this check is what keeps updates from being requested without
     * location permission; camera plays no part here.
     */
    override fun onConnected(connectionHint: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleEarthMapApiClient,
                    locationEarthMapRequest,
                    this
                )
            } catch (ignored: Exception) {
            }
            }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Only a toast is shown; there is no retry, and the next resume builds a new client.
        Toast.makeText(this, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionSuspended(cause: Int) {
        // Updates stop while the connection is suspended; as with a failure, the next resume
        // starts over with a new client.
        Toast.makeText(this, "Cannot Get Location.", Toast.LENGTH_SHORT).show()
    }

    override fun onLocationChanged(location: Location) {
        // Only the first fix after resuming is used, then updates stop
        if (shouldGetLocEarthMap) {
            Log.d("LoggerAPP", " ${location.latitude} : ${location.longitude}")
            // Coordinates and altitude go into shared AppConfig fields straight away, before the
            // address lookup below finishes.
            AppConfig.earthMapLatitude=location.latitude
            AppConfig.earthMapLongitude=location.longitude
            AppConfig.earthAltitude=location.altitude
            // The address arrives later through the callback; on failure only a toast is shown and
            // AppConfig.earthAddress keeps its previous value.
            ReverseGeocodeTask(
                this@MainActivity,
                LatLng(location.latitude, location.longitude),
                object :ReverseGeocodeCallback{
                    override fun onLocationFetched(earthAddress: String) {
                        AppConfig.earthAddress=earthAddress
                    }

                    override fun onFetchingFailed() {
                        Toast.makeText(
                            this@MainActivity,
                            "Address Not Find",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            ).execute()
            // The flag is cleared before stopping, so any update that is already queued is
            // ignored.
            shouldGetLocEarthMap = false
           stopLocationRequest()
        }
    }
    public override fun onResume()
    {super.onResume()
        // Re-armed on every resume, so one new fix is taken each time the screen returns.
        shouldGetLocEarthMap = true

        // From API level 23 (M), location and camera need runtime grants, so they are asked for
        // first; below that, they are granted at install and location starts at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){askUserForPermissions()}
        else{
            initLocationRequest()
        }
        // The GPS check runs after either branch above, on every resume.
        checkDeviceGps(this)
    }

    public override fun onPause() {
        // Stops what onResume started; the next resume builds a new client.
        stopLocationRequest()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Result indices follow the request order: 0 coarse, 1 fine, 2 camera. Besides the toast,
        // only the answer is noted: askUserForPermissions then starts location on the next
        // onResume without asking again.
        if (requestCode == 1) permissionsAnswered = true
        // isNotEmpty covers an interrupted request, which returns empty arrays; if any of the
        // three is denied, only the toast is skipped.
        when {requestCode == 1 -> when {grantResults.isNotEmpty() && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                PackageManager.PERMISSION_GRANTED && grantResults[2] ==
                PackageManager.PERMISSION_GRANTED -> {
                    Toast.makeText(this, "Permissions are granted", Toast.LENGTH_SHORT).show()
        } }
        }
    }

    /**
     * Returns true for every item, unknown ids included, so each selection counts as handled; only
     * credits closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.credits ->{
                liveEarthMapCredits()
            }
            R.id.share ->{
                liveEarthMapShareApp()
            }
            R.id.rate ->{
                liveEarthMapRateUs()
            }
            R.id.moreapp ->{
                liveEarthMapMoreApps()
            }
            R.id.policy ->{
                liveEarthMapPolicy()
            }
            else->{}
        }

        return true
    }
    }
