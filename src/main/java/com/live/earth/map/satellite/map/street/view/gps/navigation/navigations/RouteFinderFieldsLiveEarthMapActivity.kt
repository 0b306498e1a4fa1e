/*
 * Collects a start and a destination, each picked in the Mapbox place search or typed and
 * geocoded, then hands both points to the route planner through the interstitial helper. Two
 * arrays indexed by field hold each field's coordinates and the text they were found for.
 * onActivityResult fills them from a search. findRoute fills them by geocoding one stale field at
 * a time, re-entering itself after each lookup until no non-empty field is stale, and then calls
 * openRoutePlanner, which reads them.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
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
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity

import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.ads.NativeAdLoader
import app.config.AppConfig
import app.config.GeocodeAddressTask
import app.config.InternetUtils

/**
 * Route finder entry: a start and a destination, each picked in the place search or typed and
 * geocoded, open the route planner with the extra "LocationForwardRoute". An empty start is the
 * current location that MainActivity found.
 */
class RouteFinderFieldsLiveEarthMapActivity : AppCompatActivity() {

    /**
     * The start and destination fields, and for each the text its coordinates were found for.
     * The index of a field is also the request code of its place search.
     */
    private val fieldIds = intArrayOf(R.id.txtView_start, R.id.txtView_destinaton)
    /**
     * A field's entry is null until a search result or a geocoded point arrives; it is always
     * written together with the matching placeNames entry.
     */
    private val places = arrayOfNulls<LatLng>(2)
    /**
     * Compared with the field's current trimmed text to tell whether places is stale; for example,
     * after picking "Paris" and then typing "Lyon", the mismatch triggers a new geocode.
     */
    private val placeNames = arrayOfNulls<String>(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_finder_fields)
        // forEachIndexed passes the array index as field, so the start field's search uses request
        // code 0 and the destination's uses 1.
        fieldIds.forEachIndexed { field, id ->
            findViewById<EditText>(id).setOnClickListener { openPlaceSearch(field) }
        }
        findViewById<CardView>(R.id.route_card_view).setOnClickListener { findRoute() }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        liveEarthMapBannerAdsSmall()
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(this, findViewById(R.id.fl_adplaceholder))
    }

    override fun onBackPressed() {
        val backIntent = Intent(this, MainActivity::class.java)
        // The default back handling is never called; the helper is given an intent for
        // MainActivity instead.
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, backIntent)
    }

    private fun openPlaceSearch(field: Int) {
        val intent = Intent(this, PlaceAutocompleteActivity::class.java)
        val placeOptions = PlaceOptions.builder().toolbarColor(resources.getColor(R.color.colorWhite)).build(1)
        intent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", placeOptions)
        intent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", AppConfig.mapBoxConstantKey)
        // The request code is the field index, which tells onActivityResult which entry and view
        // to fill.
        startActivityForResult(intent, field)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled searches and unknown request codes change nothing, so the field keeps its
        // earlier coordinates.
        if (resultCode == Activity.RESULT_OK && requestCode in fieldIds.indices) {
            val place = PlaceAutocomplete.getPlace(data)
            val point = place.geometry() as Point
            places[requestCode] = LatLng(point.latitude(), point.longitude())
            // The name is stored trimmed and written into the field, so findRoute's trimmed text
            // equals it and no second geocode runs for a picked place.
            placeNames[requestCode] = place.placeName().orEmpty().trim()
            findViewById<EditText>(fieldIds[requestCode]).setText(placeNames[requestCode])
        }
    }

    /**
     * Geocodes, one at a time, each field whose text is not the one its coordinates were found
     * for; once none is left, opens the planner.
     */
    private fun findRoute() {
        // Only the destination is required; a blank start later means the current location.
        if (findViewById<EditText>(R.id.txtView_destinaton).text.isBlank()) {
            Toast.makeText(this, "Please Enter Destination Location!", Toast.LENGTH_SHORT).show()
            return
        }
        // Fields are checked start first, and at most one geocode is started per call.
        for (field in fieldIds.indices) {
            val text = findViewById<EditText>(fieldIds[field]).text.toString().trim()
            // A blank field is skipped, and so is a field whose text already matches its stored
            // name. For example, destination "Rome" with no stored name is geocoded, stored, and
            // findRoute runs again; the second pass finds nothing stale and opens the planner.
            if (text.isNotEmpty() && text != placeNames[field]) {
                GeocodeAddressTask(this, text, object : GeocodeAddressTask.GeocodeCallback {
                    override fun onLocationFetched(location: LatLng) {
                        places[field] = location
                        placeNames[field] = text
                        findRoute()
                    }

                    override fun onFetchingFailed() {
                        // Nothing is stored and findRoute does not run again, so the user has to
                        // tap the card once more.
                        Toast.makeText(this@RouteFinderFieldsLiveEarthMapActivity, "Location Not Find", Toast.LENGTH_SHORT).show()
                    }
                }).execute()
                // Returning here stops the loop, so the planner cannot open before the lookup's
                // callback has stored the new point.
                return
            }
        }
        openRoutePlanner()
    }

    /**
     * 0.0 stands for "not set", as on the navigation-fields screen. The planner's back reopens
     * this screen, so this one finishes.
     */
    private fun openRoutePlanner() {
        // A blank start uses the location kept in AppConfig, even when places[0] still holds an
        // older search.
        val start = if (findViewById<EditText>(R.id.txtView_start).text.isBlank()) {
            LatLng(AppConfig.earthMapLatitude, AppConfig.earthMapLongitude)
        } else places[0]!!
        // findRoute only gets here when the destination text equals placeNames[1], and that entry
        // is always set together with places[1], so places[1] is non-null.
        val end = places[1]!!
        if (!InternetUtils.isInternetAvailable(this)) {
            Toast.makeText(this, "No Internet Available ", Toast.LENGTH_LONG).show()
        } else if (start.latitude == 0.0 || start.longitude == 0.0 || end.latitude == 0.0 || end.longitude == 0.0) {
            Toast.makeText(this, "Location is Missing", Toast.LENGTH_LONG).show()
        } else {
            val intent = Intent(this, RoutePlanerLiveEarthMapActivity::class.java)
            intent.putExtra("LocationForwardRoute", LocationForwardModule(start.latitude, start.longitude, end.latitude, end.longitude))
            InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, intent)
        }
    }

    /**
     * Either ads purchase skips the banner.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val prefs = BillingPrefs(this)
        if (!prefs.ifAdsPurchased() && !prefs.ifAdsAndARPurchased()) {
            val adView = AdView(this)
            adView.adUnitId = AdManager.banner_admob_inApp
            adView.adSize = AdSize.BANNER
            AdManager.loadStreetViewBannerForMainMediation(findViewById<LinearLayout>(R.id.adContainer), adView, this)
        }
    }
}
