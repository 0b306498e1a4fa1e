/*
 * Follows a Mapbox route inside a NavigationView, and the activity acts as every listener the view
 * takes. onCreate reads the two points from the extra and initialises the view centred on the
 * start. The view's ready callback then requests a route, and the first route in the reply starts
 * real, not simulated, guidance. After that, progress, banner and voice callbacks update the
 * panel, the icon and the guide text. The view is driven through each activity lifecycle callback
 * below.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.services.android.navigation.ui.v5.NavigationView
import com.mapbox.services.android.navigation.ui.v5.NavigationViewOptions
import com.mapbox.services.android.navigation.ui.v5.OnNavigationReadyCallback
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener
import com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener
import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

import app.ads.AdManager
import app.ads.InterstitialMediation
import app.config.AppConfig

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turn-by-turn guidance without the camera: the AR screen's route request, progress panel and
 * instructions over a full-screen NavigationView. The navigation-fields screen and the route
 * planner start it with the extra "LocationForwardNavigation"; without it no route is fetched.
 */
class SimpleNavigationLiveEarthMapActivity : AppCompatActivity(), OnNavigationReadyCallback, NavigationListener,
    ProgressChangeListener, SpeechAnnouncementListener, BannerInstructionsListener {
    private lateinit var navigationView: NavigationView
    /**
     * Set only when the extra is present; while either point is null, onNavigationReady returns
     * early and no route is requested.
     */
    private var origin: Point? = null
    private var destination: Point? = null

    /**
     * Mapbox is initialised before setContentView inflates the NavigationView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(this, AppConfig.mapBoxConstantKey)
        setContentView(R.layout.activity_simple_navigation)
        navigationView = findViewById(R.id.navigationView)
        val module = intent.getParcelableExtra<LocationForwardModule>("LocationForwardNavigation")
        if (module != null) {
            // Point.fromLngLat takes longitude first, the reverse of the module's
            // latitude-then-longitude order.
            origin = Point.fromLngLat(module.startNavLongitude, module.startNavLatitude)
            destination = Point.fromLngLat(module.endNavLongitude, module.endNavLatitude)
        } else {
            // No reply will ever arrive to hide the progress bar, so it is hidden here.
            findViewById<ProgressBar>(R.id.progressEarthMap).visibility = View.GONE
        }
        navigationView.onCreate(savedInstanceState)
        // Without the extra, the camera opens on 0.0, 0.0 at zoom 18.
        val start = LatLng(module?.startNavLatitude ?: 0.0, module?.startNavLongitude ?: 0.0)
        // Once the view is ready it calls onNavigationReady on this activity, and that is where
        // the route is requested.
        navigationView.initialize(this, CameraPosition.Builder().target(start).zoom(18.0).build())
    }

    /**
     * Back first closes the instruction list; otherwise it leaves through the interstitial helper.
     */
    override fun onBackPressed() {
        if (!navigationView.onBackPressed()) {
            InterstitialMediation.interstitialMediationForSimpleBackPress(
                this, AdManager.admobInterstitialAdLiveEarthMap, AdManager.moPubInterstitial
            )
        }
    }

    override fun onCancelNavigation() {
        // The view's cancel action goes through the same back handling, so an open instruction
        // list closes before the screen is left.
        onBackPressed()
    }

    override fun onNavigationFinished() {}

    override fun onNavigationRunning() {}

    /**
     * The progress bar is hidden on any reply; the first route, if any, is followed.
     */
    override fun onNavigationReady(isRunning: Boolean) {
        // Local copies let Kotlin smart-cast the nullable fields to non-null for the builder.
        val origin = origin ?: return
        val destination = destination ?: return
        NavigationRoute.builder(this)
            .accessToken(AppConfig.mapBoxConstantKey)
            .origin(origin)
            .destination(destination)
            .build()
            .getRoute(object : Callback<DirectionsResponse> {
                // A failed request only hides the progress bar; guidance never starts and no
                // message is shown.
                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressEarthMap).visibility = View.GONE
                }

                override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                    findViewById<ProgressBar>(R.id.progressEarthMap).visibility = View.GONE
                    // A null body or an empty route list also ends here, leaving the view with no
                    // route.
                    val route = response.body()?.routes()?.firstOrNull() ?: return
                    val listener = this@SimpleNavigationLiveEarthMapActivity
                    // Passing the activity into all four listener slots sends each callback to the
                    // overrides in this class.
                    navigationView.startNavigation(
                        NavigationViewOptions.builder()
                            .directionsRoute(route)
                            .shouldSimulateRoute(false)
                            .navigationListener(listener)
                            .progressChangeListener(listener)
                            .speechAnnouncementListener(listener)
                            .bannerInstructionsListener(listener)
                            .build()
                    )
                }
            })
    }

    /**
     * The same panel as the AR screen's: the step's name and length, and the distance and time left.
     */
    override fun onProgressChange(location: Location, routeProgress: RouteProgress) {
        setEarthMapViewsForNavigation(routeProgress)
    }

    /**
     * Shows the maneuver's icon, as the AR screen picks it; the instructions are returned unchanged.
     */
    override fun willDisplay(instructions: BannerInstructions): BannerInstructions {
        val icon = getEarthMapIcon(instructions.primary().modifier())
        findViewById<ImageView>(R.id.ivEarthMapNavIcon).setImageResource(icon)
        return instructions
    }

    override fun willVoice(announcement: SpeechAnnouncement): SpeechAnnouncement {
        // The spoken text is also shown in the guide view; the announcement is returned unchanged,
        // so it is voiced as is.
        findViewById<TextView>(R.id.tvEarthMapGuide).text = announcement.announcement()
        return announcement
    }

    // The NavigationView follows the activity's lifecycle.
    override fun onStart() {
        super.onStart()
        navigationView.onStart()
    }

    override fun onResume() {
        super.onResume()
        navigationView.onResume()
    }

    override fun onPause() {
        // The view is paused before the activity's own onPause, and destroyed before
        // super.onDestroy, the reverse of the order used for start and resume.
        navigationView.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        navigationView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        navigationView.onLowMemory()
    }

    override fun onDestroy() {
        navigationView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view writes its state into outState before super saves the bundle.
        navigationView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        navigationView.onRestoreInstanceState(savedInstanceState)
    }
}
