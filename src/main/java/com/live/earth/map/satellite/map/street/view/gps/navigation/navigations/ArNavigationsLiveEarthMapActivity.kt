/*
 * Runs turn-by-turn navigation over a live camera preview, with a card that swaps the preview for
 * a full-height map. onCreate applies the stored night mode and the map token, opens the camera or
 * asks for permission, reads origin and destination from the intent and initializes the
 * NavigationView. When the view reports ready, a route is requested, and the first route starts
 * navigation with this activity as the listener for progress, banner and voice events. Those
 * events fill the panel through the top-level helpers below. The camera is held in one field that
 * pause, stop and destroy release and resume reopens, and night mode lives in default shared
 * preferences.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations

import android.Manifest
import android.app.Activity
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Camera
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ads.AdManager
import app.ads.InterstitialMediation
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule
import app.config.AppConfig
import app.config.CameraHelper
import com.live.earth.map.satellite.map.street.view.gps.navigation.utils.PreviewEarthMapView
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.services.android.navigation.ui.v5.NavigationView
import com.mapbox.services.android.navigation.ui.v5.NavigationViewOptions
import com.mapbox.services.android.navigation.ui.v5.OnNavigationReadyCallback
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener
import com.mapbox.services.android.navigation.ui.v5.listeners.InstructionListListener
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener
import com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener
import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.services.utils.DistanceUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The activity registers itself for every listener it implements in startEarthMapNavigation, so
 * none of these callbacks fire before a route has been fetched and navigation started.
 */
class ArNavigationsLiveEarthMapActivity : AppCompatActivity(), OnNavigationReadyCallback, NavigationListener,
    ProgressChangeListener, InstructionListListener, SpeechAnnouncementListener, BannerInstructionsListener {
    private var appEarthMapNavigationView: NavigationView? = null
    private var emptyEarthMapView: TextView?=null
    /**
     * Set once a response body arrives or once fillGuideList sees at least one step; it stays
     * false after a failed or empty response.
     */
    private var haveEarthMapGotRoute = false
    /**
     * Mirrors the instruction list's visibility so onInstructionListVisibilityChanged can decide
     * whether the night-mode button may be shown.
     */
    private var listEarthMapShown = false
    /**
     * The one open camera, or null when it was never opened or has been released; lifecycle
     * methods null it after release so onResume knows to open a new one.
     */
    var mEarthMapCamera: Camera? = null
    /**
     * Recreated on each initializeEarthMapCamera call; onPause detaches it from its surface holder
     * before the camera is released.
     */
    var previewEarthMap: PreviewEarthMapView? = null
    var cameraEarthMapPreview: FrameLayout?=null
    /**
     * Both points stay null unless the intent carries a LocationForwardModule, and
     * fetchEarthMapRoute does nothing while either is null.
     */
    private var originEarthMap: Point?=null
    private var destinationEarthMap: Point?=null
    /**
     * These raw coordinates default to 0.0 and only center the initial map camera; the route
     * itself uses the Point fields.
     */
    private var destEarthMapLng = 0.0
    private var destEarthMapLat = 0.0
    private var originEarthMapLng = 0.0
    private var originEarthMapLat = 0.0
    private var appEarthMapScreenSpacer: View?=null
    /**
     * True while the summary bottom sheet is expanded; it turns false when the sheet is hidden and
     * back to true only on STATE_EXPANDED.
     */
    private var sheetEarthMapVisible = true
    private var nightEarthMapModeFab: FloatingActionButton?=null
    /**
     * Zoom level for the first map camera position built in initEarthMapActivityViews.
     */
    private val INITIAL_EarthMap_ZOOM = 18
    /**
     * Replaced with the configured token in onCreate, before any route request reads it.
     */
    private var myEarthMapKey = "key"
    /**
     * True while the camera layout fills the screen and the map is shrunk to 1 px; the switch card
     * flips it.
     */
    var isArEarthMapMode: Boolean = true
    private val permissionEarthMapArray =
        arrayOf(Manifest.permission.CAMERA)
    /**
     * Filled by fillGuideList with every voice announcement of the route's first leg, in step
     * order; entries are appended, so a second call adds them again.
     */
    private var listEarthMapGuides: ArrayList<String> = ArrayList()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * super is not called. Back goes through the interstitial helper only when the navigation
     * view's onBackPressed() returns false.
     */
    override fun onBackPressed() {
        if (!appEarthMapNavigationView!!.onBackPressed()) {
            InterstitialMediation.interstitialMediationForSimpleBackPress(
                this@ArNavigationsLiveEarthMapActivity,
                AdManager.admobInterstitialAdLiveEarthMap,
                AdManager.moPubInterstitial
            )
        }
    }

    /**
     * Cancelling from the navigation UI runs the same path as the back key, so the navigation view
     * gets first refusal.
     */
    override fun onCancelNavigation() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and default night mode are set before super.onCreate, so the delegate builds this
        // activity with the stored mode.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        initEarthMapNightMode()
        super.onCreate(savedInstanceState)
        // The Mapbox instance must exist before setContentView inflates the NavigationView, which
        // holds a map view.
        setEarthMapMyAccessToken()
        setContentView(R.layout.activity_ar_navigations)
        initEarthMapActivityViews(savedInstanceState)
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        // The navigation view's map is torn down first, while the activity is still alive.
        appEarthMapNavigationView!!.onDestroy()
        // Only a real finish resets the preference to follow the system; the recreate() used for
        // toggling does not finish the activity, so the chosen mode carries over to the new
        // instance.
        if (isFinishing) {
            addNightModeEarthMapToPreference(AppCompatDelegate.MODE_NIGHT_AUTO)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        }
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // Releases the camera if pause and stop left it open, so other apps can open it after this
        // screen closes.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            if (mEarthMapCamera != null) {
                try {
                    mEarthMapCamera!!.stopPreview()
                    mEarthMapCamera!!.release()
                    mEarthMapCamera = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onDestroy()
    }

    override fun onInstructionListVisibilityChanged(shown: Boolean) {
        listEarthMapShown = shown
        if (listEarthMapShown) {
            // The list covers the area where the button sits, so the button is hidden; it comes
            // back only if the bottom sheet is still visible.
            nightEarthMapModeFab!!.hide()
        } else if (sheetEarthMapVisible) {
            nightEarthMapModeFab!!.show()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appEarthMapNavigationView!!.onLowMemory()
    }

    override fun onNavigationFinished() {}
    override fun onNavigationReady(isRunning: Boolean) {
        // The route is fetched only after the navigation view is ready, since
        // startEarthMapNavigation needs its map and UI.
        fetchEarthMapRoute()
    }

    override fun onNavigationRunning() {}
    override fun onPause() {
        appEarthMapNavigationView!!.onPause()
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            if (mEarthMapCamera != null) {
                try {
                    // The surface callback is removed first so the preview view stops driving a
                    // camera that is about to be released.
                    previewEarthMap!!.holder.removeCallback(previewEarthMap)
                    mEarthMapCamera!!.stopPreview()
                    mEarthMapCamera!!.setPreviewCallback(null)
                    mEarthMapCamera!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Nulled outside the try so onResume opens a fresh camera even if stopping or
                // releasing threw.
                mEarthMapCamera = null
            }
        }
        super.onPause()
    }

    override fun onProgressChange(location: Location, routeProgress: RouteProgress) {
        // Every location update refreshes the step name, distances and time left, and then runs
        // the speed calculation.
        setEarthMapViewsForNavigation(routeProgress)
        setEarthMapSpeed(location)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        appEarthMapNavigationView!!.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The camera released in onPause (or not yet opened for lack of permission) is reopened on
     * resume; the one onCreate opened is kept, as a second open would find it busy. The old
     * preview views are removed first because initializeEarthMapCamera adds a new preview view on
     * each call, and without the removal they would stack up.
     */
    override fun onResume() {
        super.onResume()
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && mEarthMapCamera == null) {
            cameraEarthMapPreview!!.removeAllViews()
            initializeEarthMapCamera()
        }
        // Resumes the navigation view's map and moves its lifecycle to RESUMED
        appEarthMapNavigationView!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The navigation view saves its state into the same bundle before the activity's own state
        // is written.
        appEarthMapNavigationView!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        appEarthMapNavigationView!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        // stopPreview and release each have their own try, so a failed stop still lets the camera
        // be released and the field be cleared.
        appEarthMapNavigationView!!.onStop()
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            if (mEarthMapCamera != null) {
                try {
                    mEarthMapCamera!!.stopPreview()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mEarthMapCamera!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mEarthMapCamera = null
            }
        }
    }

    override fun willDisplay(instructions: BannerInstructions): BannerInstructions {
        // The primary banner's modifier (for example "left" or "sharp right") picks the arrow
        // drawable; primary() is taken as non-null.
        val modifier =
            instructions.primary()!!.modifier()
        Log.d("RouteProgress:", " " + instructions.primary()!!.modifier())
        val drawable = getEarthMapIcon(modifier)
        // The same arrow goes into the large top icon and the small guide icon. The banner is
        // returned unchanged, so the navigation UI shows it as received.
        Glide.with(this)
            .load(drawable)
            .into(findViewById<ImageView>(R.id.ivEarthMapNavIcon))
        Glide.with(this)
            .load(drawable)
            .into(findViewById<ImageView>(R.id.ivEarthMapGuideSmall))
        return instructions
    }

    override fun willVoice(announcement: SpeechAnnouncement): SpeechAnnouncement {
        // The spoken text is copied into the guide line, and the announcement is returned
        // unchanged so it is still voiced.
        findViewById<TextView>(R.id.tvEarthMapGuide).text = announcement.announcement()
        return announcement
    }

    private fun addNightModeEarthMapToPreference(nightModeEarthMap: Int) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        // Same key and int values that nightModeEarthMapFromPreferences reads; apply() writes in
        // the background, ahead of the recreate() that follows a toggle.
        editor.putInt("NIGHT_MODE", nightModeEarthMap)
        editor.apply()
    }

    private fun checkEarthMapCameraPermission() {
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // With permission already granted the camera opens at once. Otherwise the system dialog
        // pauses the activity, and when it returns onResume sees the grant and a null camera and
        // opens it there.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            initializeEarthMapCamera()
        } else {
            try {
                ActivityCompat.requestPermissions(
                    this,
                    permissionEarthMapArray,
                    1
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchEarthMapRoute() {
        // Without both endpoints no request is sent and the progress bar keeps its current state;
        // initEarthMapActivityViews hides it when the intent has no endpoints.
        if (originEarthMap != null && destinationEarthMap != null) {
            val builder = NavigationRoute.builder(this)
            // Uses the token set in onCreate; the request runs asynchronously and Retrofit
            // delivers the callbacks below on the main thread.
            builder.accessToken(myEarthMapKey)
            builder.origin(originEarthMap!!)
            builder.destination(destinationEarthMap!!)
            builder.build()
                .getRoute(object : Callback<DirectionsResponse> {
                    // A network failure only hides the spinner; no route starts and no message is
                    // shown.
                    override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                        findViewById<ProgressBar>(R.id.progressEarthMap).visibility =
                            View.GONE
                    }

                    override fun onResponse(
                        call: Call<DirectionsResponse>,
                        response: Response<DirectionsResponse>
                    ) {
                        findViewById<ProgressBar>(R.id.progressEarthMap).visibility =
                            View.GONE
                        // A null body, as with an error status, leaves the flag false and starts
                        // nothing.
                        if (response.body() != null) {
                            // This flag is set before starting, so it stays true even if
                            // startEarthMapNavigation throws, for instance on an empty route list;
                            // the user is then told that no route was found.
                            haveEarthMapGotRoute = true
                            try {
                                // Only the first returned route is used; alternatives are ignored.
                                startEarthMapNavigation(
                                    response.body()!!.routes()[0]
                                )
                            } catch (e: Exception) {
                                Toast.makeText(this@ArNavigationsLiveEarthMapActivity, "Cannot find Route!", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
        }
    }

    private fun fillGuideList(route: DirectionsRoute) {
        // Only the first leg is read, so announcements of later legs are never collected.
        val legs = route.legs()!!
        val steps = legs[0].steps()!!
        if (steps.size > 0) {
            haveEarthMapGotRoute = true
            for (step in steps) {
                val voiceInstructions = step.voiceInstructions() as ArrayList<VoiceInstructions>
                for (instructions in voiceInstructions) {
                    if (instructions.announcement() != null) {
                        listEarthMapGuides.add(instructions.announcement()!!)
                    }
                }
            }
        }
    }

    private fun getCurrentNightMode(): Int {
        // The mask leaves UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED; the
        // toggle treats every value except YES as day.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    private fun getInstanceEarthMap(): Camera? {
        var cameraEarthMap: Camera? = null
        try {
            // Camera.open() opens the first back-facing camera and returns null if the device has
            // none. An open failure, such as the camera being in use, is caught and also yields
            // null.
            cameraEarthMap = Camera.open()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cameraEarthMap
    }

    private fun initEarthMapActivityViews(savedInstanceState: Bundle?) {
        cameraEarthMapPreview = findViewById(R.id.cameraEarthMapPreview)
        emptyEarthMapView = findViewById(R.id.tvEarthMapEmpty)
        // The empty hint stays visible until initializeEarthMapCamera hides it.
        emptyEarthMapView!!.visibility = View.VISIBLE

        permissionEarthMapArray[0] = Manifest.permission.CAMERA
        // Below Android 6.0 the camera permission is granted at install, so the camera opens
        // without a runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initializeEarthMapCamera()
        } else {
            checkEarthMapCameraPermission()
        }
        appEarthMapNavigationView = findViewById(R.id.navigationView)
        nightEarthMapModeFab = findViewById(R.id.fabEarthMapToggleNightMode)
        appEarthMapScreenSpacer = findViewById(R.id.spacer)
        // The speed widget starts anchored to the summary sheet; the bottom sheet callback moves
        // it later.
        setEarthMapSpeedWidgetAnchor(R.id.summaryBottomSheet)
        val locationForwardModule =
            intent.getParcelableExtra<LocationForwardModule>("LocationForwardNavigation")
        // Without the extra, both endpoints stay null: no route is requested and the map centers
        // on 0.0, 0.0.
        if (locationForwardModule != null) {
            Log.d("NAVIGATIONNEW", "Received")
            originEarthMapLat = locationForwardModule.getStartNavLatitude()
            originEarthMapLng = locationForwardModule.getStartNavLongitude()
            destEarthMapLat = locationForwardModule.getEndNavLatitude()
            destEarthMapLng = locationForwardModule.getEndNavLongitude()
            // Point.fromLngLat takes longitude first, the opposite order of the LatLng used for
            // the camera position below.
            originEarthMap =
                Point.fromLngLat(
                    locationForwardModule.getStartNavLongitude(),
                    locationForwardModule.getStartNavLatitude()
                )
            destinationEarthMap =
                Point.fromLngLat(
                    locationForwardModule.getEndNavLongitude(),
                    locationForwardModule.getEndNavLatitude()
                )
        } else {
            findViewById<ProgressBar>(R.id.progressEarthMap).visibility =
                View.GONE
        }
        val position =
            CameraPosition.Builder()
                .target(LatLng(originEarthMapLat, originEarthMapLng))
                .zoom(INITIAL_EarthMap_ZOOM.toDouble())
                .build()
        // onCreate must come before initialize. initialize later calls back onNavigationReady,
        // which sends the route request, so the map opens on the origin before a route exists.
        appEarthMapNavigationView!!.onCreate(savedInstanceState)
        appEarthMapNavigationView!!.initialize(this, position)
        findViewById<CardView>(R.id.cvEarthMapSwitch).setOnClickListener {
            // Leaving camera mode: the map takes the full height, the camera layout shrinks to 1
            // px, the panels get a solid background and the card shows the camera icon as the way
            // back.
            if (isArEarthMapMode) {
                isArEarthMapMode = false
                findViewById<NavigationView>(R.id.navigationView).layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<ConstraintLayout>(R.id.cameraEarthMapLayout).layoutParams.height = 1

                findViewById<ConstraintLayout>(R.id.mainEarthMaptextLayout).setBackgroundColor(
                    resources.getColor(
                        R.color.colorbg2
                    )
                )
                findViewById<ConstraintLayout>(R.id.cvEarthMapTop).setBackgroundColor(
                    resources.getColor(
                        R.color.colorbg2
                    )
                )
                Glide.with(this).load(R.drawable.cam_icon)
                    .into(findViewById<ImageView>(R.id.ivEarthMapSwitch))
            } else {
                // Returning to camera mode reverses each change. The flag is flipped in each
                // branch, so one click always moves to the other mode.
                findViewById<NavigationView>(R.id.navigationView).layoutParams.height = 1
                findViewById<ConstraintLayout>(R.id.cameraEarthMapLayout).layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<ConstraintLayout>(R.id.mainEarthMaptextLayout).setBackgroundColor(
                    resources.getColor(
                        R.color.colorbg
                    )
                )
                findViewById<ConstraintLayout>(R.id.cvEarthMapTop).setBackground(
                    resources.getDrawable(
                        R.drawable.bg_top_bar
                    )
                )

                isArEarthMapMode = true

                Glide.with(this).load(R.drawable.ic_gps_map_icon)
                    .into(findViewById<ImageView>(R.id.ivEarthMapSwitch))
            }
        }
    }

    private fun initEarthMapNightMode() {
        // Runs before super.onCreate; MODE_NIGHT_AUTO is used when nothing has been stored.
        val mode = nightModeEarthMapFromPreferences()
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun initializeEarthMapCamera() {
        try {
            mEarthMapCamera = getInstanceEarthMap()
            // If no camera opened, this call throws and the catch skips creating the preview.
            CameraHelper.cameraDisplayOrientation(this, 0, mEarthMapCamera!!)
            if (mEarthMapCamera != null) {
                previewEarthMap =
                    PreviewEarthMapView(this, mEarthMapCamera!!, this)
            }
            // Each call adds a new preview view to the container, which is why onResume clears the
            // container before calling this again.
            if (cameraEarthMapPreview != null) {
                cameraEarthMapPreview!!.addView(previewEarthMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // In its own try, so the hint is hidden whatever happened with the camera above.
        try {
            emptyEarthMapView!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun nightModeEarthMapFromPreferences(): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        return sharedPreferences.getInt(
            "NIGHT_MODE",
            AppCompatDelegate.MODE_NIGHT_AUTO
        )
    }

    private fun setBottomSheetCallback(navigationViewOptions: NavigationViewOptions.Builder) {
        // Tracks the summary sheet so the night-mode button and the speed widget follow it. The
        // button reappears on settling, before the sheet is marked visible.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, v: Float) {}
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetEarthMapVisible = true
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        // Only a sheet coming back from hidden needs the button shown and the
                        // widget re-anchored; the flag is set later, on STATE_EXPANDED.
                        if (!sheetEarthMapVisible) {
                            nightEarthMapModeFab!!.show()
                            setEarthMapSpeedWidgetAnchor(R.id.summaryBottomSheet)
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        sheetEarthMapVisible = false
                        nightEarthMapModeFab!!.hide()
                        // With the sheet gone, the spacer re-anchors to the recenter button so the
                        // speed widget stays on screen.
                        setEarthMapSpeedWidgetAnchor(R.id.recenterBtn)
                    }
                    else -> {
                    }
                }
            }
        }
        navigationViewOptions.bottomSheetCallback(bottomSheetCallback)
    }

    private fun setEarthMapMyAccessToken() {
        myEarthMapKey = AppConfig.mapBoxConstantKey
        // Both calls take the same token: the first creates the Mapbox singleton for this context,
        // the second sets its token again.
        Mapbox.getInstance(this, myEarthMapKey)
        Mapbox.setAccessToken(myEarthMapKey)
    }

    // Builds the speed text with its spans; the result is not shown anywhere
    private fun setEarthMapSpeed(location: Location) {
        // The factor turns metres per second into miles per hour, with the fraction dropped: 10
        // m/s gives 22 and the string "22\nMPH".
        val speed = String.format("%d\nMPH", (location.speed * 2.2369).toInt())
        val speedInfoTextSpannableString = SpannableString(speed)
        val speedUnitsSize = AbsoluteSizeSpan(16)
        // For "22\nMPH" (length 6) this span covers indices 2 to 6, the newline and the units.
        speedInfoTextSpannableString.setSpan(
            speedUnitsSize, speed.length - 4, speed.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val speedNumberSize = AbsoluteSizeSpan(12)
        // Same example: this span covers indices 0 to 3, the digits and the newline.
        speedInfoTextSpannableString
            .setSpan(speedNumberSize, 0, speed.length - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    private fun setEarthMapSpeedWidgetAnchor(@IdRes anchor: Int) {
        // The spacer is a CoordinatorLayout child, so changing anchorId and setting the params
        // again moves it and the views placed relative to it.
        val params = appEarthMapScreenSpacer!!.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = anchor
        appEarthMapScreenSpacer!!.layoutParams = params
    }

    private fun setupEarthMapNightModeFab() {
        // Attached only when navigation starts, so the button does nothing before a route is
        // running.
        nightEarthMapModeFab!!.setOnClickListener { toggleEarthMapNightMode() }
    }

    private fun startEarthMapNavigation(directionsRoute: DirectionsRoute) {
        val navigationViewOptionsBuilder = NavigationViewOptions.builder()
        navigationViewOptionsBuilder.navigationListener(this)
        navigationViewOptionsBuilder.directionsRoute(directionsRoute)
        // Turned off so progress follows real device locations instead of a replay of the route.
        navigationViewOptionsBuilder.shouldSimulateRoute(false)
        navigationViewOptionsBuilder.progressChangeListener(this)
        navigationViewOptionsBuilder.instructionListListener(this)
        navigationViewOptionsBuilder.speechAnnouncementListener(this)
        navigationViewOptionsBuilder.bannerInstructionsListener(this)
        // The sheet callback goes into the options before they are built, so the navigation view
        // installs it on its summary sheet.
        setBottomSheetCallback(navigationViewOptionsBuilder)
        setupEarthMapNightModeFab()
        try {
            // Any exception from starting is caught and dropped, so a failed start leaves the map
            // without guidance and shows no message.
            appEarthMapNavigationView!!.startNavigation(
                navigationViewOptionsBuilder.build()
            )
        } catch (ignored: Exception) {
        }
    }

    private fun toggleEarthMapNightMode() {
        // The mode is read from the current configuration, not from the stored preference.
        toggleEarthMapNightMode(getCurrentNightMode())
    }


    private fun toggleEarthMapNightMode(currentNightMode: Int) {
        @AppCompatDelegate.NightMode val newNightMode =
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        addNightModeEarthMapToPreference(newNightMode)
        // recreate() builds a new instance whose onCreate reads the value just stored; the
        // activity is not finishing, so onDestroy keeps it.
        recreate()
    }

}

// The progress panel and the maneuver icons, shared with SimpleNavigationLiveEarthMapActivity.

internal fun Activity.setEarthMapViewsForNavigation(progress: RouteProgress) {
    // The step name comes from the current leg's current step, so it changes as progress moves to
    // the next maneuver.
    findViewById<TextView>(R.id.tvEarthMapCurrentStepName).text =
        progress.currentLegProgress().currentStep().name()
    val currentDistance = progress.currentLegProgress().currentStep().distance()
    // Under 1000 the metre value is formatted with " m"; otherwise it is divided first, so 1500 is
    // formatted as 1.5 with " km".
    if (currentDistance < 1000) {
        findViewById<TextView>(R.id.tvEarthMapStepDistance).text =
            " " + DistanceUtils.formatDistance(currentDistance) + " m"
    } else {
        findViewById<TextView>(R.id.tvEarthMapStepDistance).text =
            " " + DistanceUtils.formatDistance(currentDistance / 1000) + " km"
    }
    progress.currentLegProgress().currentStepProgress().distanceRemaining()
    progress.currentLegProgress().currentStepProgress().durationRemaining()
    // Whole-leg values, not the step values: they drive the distance-left and time-left fields.
    val distanceRemaining = progress.currentLegProgress().distanceRemaining()
    // The remaining duration in seconds is truncated to a whole number before it is split into
    // units.
    calculateEarthMapRemainingTime(progress.currentLegProgress().durationRemaining().toLong())
    if (distanceRemaining < 1000) {
        findViewById<TextView>(R.id.tvEarthMapDistanceLeft).text =
            DistanceUtils.formatDistance(distanceRemaining) + " m"
    } else {
        findViewById<TextView>(R.id.tvEarthMapDistanceLeft).text =
            DistanceUtils.formatDistance(distanceRemaining / 1000) + " km"
    }
}

/**
 * Each unit is the total in that unit minus the larger units: 93784 s gives 1 day, 2 h, 3 min and
 * 4 s, shown as "1 days 2 h 3 m ". Seconds go only to the log.
 */
internal fun Activity.calculateEarthMapRemainingTime(timeLeftInSeconds: Long) {
    val days = TimeUnit.SECONDS.toDays(timeLeftInSeconds).toInt()
    val hours = TimeUnit.SECONDS.toHours(timeLeftInSeconds) - days * 24
    val minutes = TimeUnit.SECONDS.toMinutes(timeLeftInSeconds) - TimeUnit.SECONDS.toHours(
            timeLeftInSeconds
        ) * 60
    val seconds =
        TimeUnit.SECONDS.toSeconds(timeLeftInSeconds) - TimeUnit.SECONDS.toMinutes(
            timeLeftInSeconds
        ) * 60
    // Under one day the text drops days, and under one hour it shows only minutes: 125 s gives "2
    // min ", and anything under 60 s gives "0 min ".
    if (days == 0) {
        if (hours.toInt() == 0) {
            findViewById<TextView>(R.id.tvEarthMapTimeLeft).text =
                java.lang.String.valueOf(minutes).toString() + " min "
        } else {
            findViewById<TextView>(R.id.tvEarthMapTimeLeft).text =
                java.lang.String.valueOf(hours).toString() + " h " + java.lang.String.valueOf(
                    minutes
                ).toString() + " m "
        }
    } else {
        findViewById<TextView>(R.id.tvEarthMapTimeLeft).text =
            java.lang.String.valueOf(days).toString() + " days " + java.lang.String.valueOf(
                hours
            ).toString() + " h " + java.lang.String.valueOf(
                minutes
            ).toString() + " m "
    }
    Log.d(
        "Direction-Message", "Day " + days + " Hour " + hours + " Minute " + minutes
                + " Seconds " + seconds
    )
}

internal fun getEarthMapIcon(directionName: String?): Int {
    // Modifiers not listed, such as "slight left", and a null modifier all get the straight arrow;
    // the sharp turns and "uturn left" reuse the left and right arrows.
    return if (directionName != null) {
        when (directionName) {
            "left" -> R.drawable.left_arow
            "right" -> R.drawable.right_arrow
            "uturn" -> R.drawable.uturn
            "straight" -> R.drawable.straight
            "sharp left" -> R.drawable.left_arow
            "sharp right" -> R.drawable.right_arrow
            "uturn left" -> R.drawable.left_arow
            else -> R.drawable.straight
        }
    } else {
        R.drawable.straight
    }
}
