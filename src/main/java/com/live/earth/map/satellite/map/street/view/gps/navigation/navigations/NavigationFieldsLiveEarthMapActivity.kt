/*
 * Collects a destination for a route and opens either a simple or an AR navigation screen, with
 * the starting point taken from AppConfig. The destination can arrive in two ways. Tapping the
 * text field opens the Mapbox place search, and a picked place comes back through onActivityResult
 * already holding its coordinates. Typed text is geocoded when the done card is tapped. Both paths
 * write the shared ending coordinates, ending address and isEndExecuted, which decide whether a
 * new lookup is needed. startNavigation then checks connectivity and nonzero coordinates before
 * handing an intent to interstitial mediation. A banner ad loads in onCreate unless a purchase
 * flag is set, and a native ad loads in onCreate as well.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity

import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.ads.NativeAdLoader
import app.config.AppConfig
import app.config.GeocodeAddressTask
import app.config.InternetUtils

import java.util.ArrayList

class NavigationFieldsLiveEarthMapActivity : AppCompatActivity() {

    /**
     * The starting coordinates are copied from AppConfig once, when the activity object is built.
     * Later changes to AppConfig are not seen by this screen.
     */
    private var earthMapStartingLatitude = AppConfig.earthMapLatitude
    private var earthMapStartingLongitude = AppConfig.earthMapLongitude
    private var earthMapEndingLatitude = 0.0
    private var earthMapEndingLongitude = 0.0
    /**
     * Once set to true this flag is never cleared. After that, only a mismatch between the field
     * text and earthMapEndingAddress makes the done button geocode again.
     */
    private var isEndExecuted = false
    private var earthMapStartingAddress = ""
    private var earthMapEndingAddress = ""
    /**
     * This default is overwritten in onCreate. In startNavigation, "simple" selects
     * SimpleNavigationLiveEarthMapActivity and any other value selects the AR screen.
     */
    private var navigationType = "simple"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 99 matches the startActivityForResult call in the search field's listener.
        // A cancelled search or any other request code leaves every destination field unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            val selectedCarmenFeature: CarmenFeature =
                    CarmenFeature.fromJson(data!!.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"))

            val position =
                    LatLng(
                            (selectedCarmenFeature.geometry() as Point).latitude(),
                            (selectedCarmenFeature.geometry() as Point).longitude()
                    )
            // The picked place's coordinates stand while the text set below is unchanged, so the
            // done button does not geocode it again.
            earthMapEndingLatitude = position.latitude
            earthMapEndingLongitude = position.longitude
            isEndExecuted = true
            earthMapEndingAddress = selectedCarmenFeature.placeName().toString().trim()

            val txtViewDestination = findViewById<EditText>(R.id.txtView_destinaton)
            txtViewDestination.setText(
                    CarmenFeature.fromJson(data!!.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat")).placeName().toString()
            )
        }
    }


    override fun onBackPressed() {
        val backIntent = Intent(this, MainActivity::class.java)
        // super is not called, so this method does not finish the activity itself. The
        // MainActivity intent is handed to the interstitial helper instead.
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, backIntent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_fields)

        // The !! throws if the launching intent carries no "Navigation" string extra, so every
        // caller must supply one.
        navigationType = intent.getStringExtra("Navigation")!!

        val btnSearchLocation = findViewById<EditText>(R.id.txtView_destinaton)
        // opens the place search screen with a white background
        btnSearchLocation.setOnClickListener {
            val placeOptions = PlaceOptions.builder().toolbarColor(resources.getColor(R.color.colorWhite)).build(1)
            val intent = Intent()
            intent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", placeOptions)
            intent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", AppConfig.mapBoxConstantKey)
            // An empty country list is passed, so no country list is given to the place search.
            intent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", ArrayList<String>())
            intent.setClass(this@NavigationFieldsLiveEarthMapActivity, PlaceAutocompleteActivity::class.java)
            startActivityForResult(intent, 99)
        }

        val btnDoneSetDestination = findViewById<CardView>(R.id.navigation_card_view)

        btnDoneSetDestination.setOnClickListener {
            // A destination text other than the one last looked up or picked is geocoded again,
            // and navigation starts once the lookup has found it.
            val destination = findViewById<EditText>(R.id.txtView_destinaton).text.toString().trim()
            if (isEndExecuted == false || destination != earthMapEndingAddress) {
                findDestinationLatLng()
            } else {
                startNavigation()
            }
        }

        val btnBack = findViewById<ImageView>(R.id.btnBack)

        btnBack.setOnClickListener(View.OnClickListener { onBackPressed() })

        liveEarthMapBannerAdsSmall()
        liveEarthMapNativeAds()

    }

    /**
     * This override adds nothing beyond the superclass call.
     */
    public override fun onResume() {
        super.onResume()
    }

    private fun findDestinationLatLng() {

        val txt = findViewById<EditText>(R.id.txtView_destinaton).text.toString()
        val destinationAddress = txt.trim().toString()

        // Text that is empty or only whitespace shows a toast, and no lookup is made.
        if (destinationAddress.length > 0) {

            // The destination fields change only in the success callback. After a failed lookup
            // the previous destination stays stored, but its address no longer matches the field
            // text. Because of that, the next done tap looks the text up again rather than
            // navigating to the old point.
            GeocodeAddressTask(
                    this,
                    destinationAddress,
                    object : GeocodeAddressTask.GeocodeCallback {

                        override fun onLocationFetched(position: LatLng) {
                            if (position != null) {
                                isEndExecuted = true
                                earthMapEndingLatitude = position.latitude
                                earthMapEndingLongitude = position.longitude
                                // The trimmed text is stored, so an unchanged field matches on the
                                // next tap and skips the lookup.
                                earthMapEndingAddress = destinationAddress
                                startNavigation()
                            }
                        }

                        override fun onFetchingFailed() {
                            Toast.makeText(
                                            this@NavigationFieldsLiveEarthMapActivity,
                                            "Location Not Find",
                                            Toast.LENGTH_SHORT
                                    )
                                    .show()
                        }
                    }
            ).execute()
        } else {
            Toast.makeText(
                            this@NavigationFieldsLiveEarthMapActivity,
                            "Please Enter Destinaton Location!",
                            Toast.LENGTH_SHORT
                    )
                    .show()
        }
    }


    private fun hideKeyboard() {
        try {
            // hiding keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        } catch (e: Exception) {
        }
    }


    private fun liveEarthMapBannerAdsSmall() {
        val prefs = BillingPrefs(this)
        val frameLayout = findViewById<LinearLayout>(R.id.adContainer)
        val adView = AdView(this)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adView.setAdSize(AdSize.BANNER)
        // Either purchase flag skips loading. The AdView is still created but is never attached to
        // the container.
        if (prefs.ifAdsPurchased() || prefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {

            AdManager.loadStreetViewBannerForMainMediation(frameLayout, adView, this@NavigationFieldsLiveEarthMapActivity)
        }
    }

    /**
     * No purchase check is made here, so the native ad container is always passed to the loader.
     */
    private fun liveEarthMapNativeAds() {
        val frameLayout = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(this, frameLayout)
    }

    /**
     * Connectivity is checked first, then the coordinates. A value of exactly 0.0 in any of the
     * four counts as missing, so a destination that was never resolved, with its default 0.0,
     * shows "Location is Missing". A point lying exactly on the equator or the prime meridian is
     * rejected the same way.
     */
    private fun startNavigation() {
        if (InternetUtils.isInternetAvailable(this)) {
            if (earthMapStartingLatitude != 0.0
                    && earthMapStartingLongitude != 0.0
                    && earthMapEndingLatitude != 0.0
                    && earthMapEndingLongitude != 0.0
            ) {

                // The module holds the start latitude and longitude followed by the end latitude
                // and longitude. Both branches below attach it under the same extra key.
                val module =
                        LocationForwardModule(
                                earthMapStartingLatitude,
                                earthMapStartingLongitude,
                                earthMapEndingLatitude,
                                earthMapEndingLongitude
                        )
                // The comparison is exact and case-sensitive, so a value such as "Simple" falls
                // through to the AR screen.
                if (navigationType == "simple") {
                    val intent =
                            Intent(
                                    this@NavigationFieldsLiveEarthMapActivity,
                                    SimpleNavigationLiveEarthMapActivity::class.java
                            )
                    intent.putExtra("LocationForwardNavigation", module)
                    // The intent is not started here. It is passed to the interstitial helper
                    // together with the interstitial ad unit, and the AR branch below does the
                    // same.
                    InterstitialMediation.interstitialMediationForSimpleClick(this@NavigationFieldsLiveEarthMapActivity, AdManager.admobInterstitialAdLiveEarthMap, intent)
                } else {
                    val intent =
                            Intent(
                                    this@NavigationFieldsLiveEarthMapActivity,
                                    ArNavigationsLiveEarthMapActivity::class.java
                            )
                    intent.putExtra("LocationForwardNavigation", module)
                    InterstitialMediation.interstitialMediationForSimpleClick(this@NavigationFieldsLiveEarthMapActivity, AdManager.admobInterstitialAdLiveEarthMap, intent)
                }
            } else Toast.makeText(
                    this@NavigationFieldsLiveEarthMapActivity,
                    "Location is Missing",
                    Toast.LENGTH_LONG
            )
                    .show()

        } else Toast.makeText(
                this@NavigationFieldsLiveEarthMapActivity,
                "No Internet Available ",
                Toast.LENGTH_LONG
        )
                .show()
    }
}
