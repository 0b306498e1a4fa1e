/*
 * Shows a fixed, scrollable list of satellite groups, each a SatelliteModel built from a name and
 * a number, and hands that list to SatelliteAdapter together with the Point read from the
 * launching intent. onCreate reads the "Location" extra before it builds the adapter, so the
 * adapter gets that point, or null if the extra is absent. Both the system back press and the
 * on-screen back button hand off to InterstitialMediation with an intent for LiveEarthMapActivity
 * instead of simply finishing. A small banner ad is requested only when neither purchase flag in
 * BillingPrefs is set.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.satellite.adapter.SatelliteAdapter
import com.example.mapnavigationseatlitefinder.satellitefinder.models.SatelliteModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.LiveEarthMapActivity
import com.mapbox.geojson.Point

class SatelliteListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and then used with !!, so the layout must contain rvSaellites.
     */
    var rv: RecyclerView? = null
    /**
     * Comes from the "Location" extra and is passed on to the adapter; it stays null when the
     * caller sent no such extra.
     */
    var origin: Point? = null

    /**
     * The AdView is created with the in-app banner unit and BANNER size every time, but it is
     * given to AdManager with the container only when neither purchase check returns true;
     * otherwise the method only logs.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adContainer = findViewById<LinearLayout>(R.id.adContainer)

        val mAdXAdView = AdView(this)
        mAdXAdView.adUnitId = AdManager.banner_admob_inApp
        mAdXAdView.setAdSize(AdSize.BANNER)

        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, mAdXAdView, this)
        } else {
            Log.i("Purchased", "Purchased")
        }

    }

    /**
     * Does not call super, so the activity is not finished here; the LiveEarthMapActivity intent
     * and the interstitial ad id are passed to InterstitialMediation, and what happens next is
     * left to that call.
     */
    override fun onBackPressed(){
        val intent = Intent(this,LiveEarthMapActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satellite_list)
        // The nullable cast yields null when the extra is missing, but a non-null extra of another
        // Serializable type throws ClassCastException.
        origin = intent.getSerializableExtra("Location") as Point?

        rv = findViewById(R.id.rvSaellites)
        // Vertical and not reversed, so rows show top to bottom in list order.
        rv!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Rows appear in insertion order, which is alphabetical by name ignoring case; the number
        // beside each name is passed through unchanged.
        val list = ArrayList<SatelliteModel>()
        list.add(SatelliteModel("Amateur radio", 18))
        list.add(SatelliteModel("Beidou Navigation System", 35))
        list.add(SatelliteModel("Brightest", 1))
        list.add(SatelliteModel("CubeSats", 32))
        list.add(SatelliteModel("Disaster monitoring", 8))
        list.add(SatelliteModel("Earth resources", 6))
        list.add(SatelliteModel("Education", 29))
        list.add(SatelliteModel("Engineering", 28))
        list.add(SatelliteModel("Experimental", 19))
        list.add(SatelliteModel("Flock", 48))
        list.add(SatelliteModel("Galileo", 22))
        list.add(SatelliteModel("Geodetic", 27))
        list.add(SatelliteModel("Geostationary", 10))
        list.add(SatelliteModel("Global Positioning System (GPS) Constellation", 50))
        list.add(SatelliteModel("Global Positioning System (GPS) Operational", 20))
        list.add(SatelliteModel("Globalstar", 17))
        list.add(SatelliteModel("Glonass Constellation", 51))
        list.add(SatelliteModel("Glonass Operational", 21))
        list.add(SatelliteModel("GOES", 5))
        list.add(SatelliteModel("Gonets", 40))
        list.add(SatelliteModel("Gorizont", 12))
        list.add(SatelliteModel("Intelsat", 11))
        list.add(SatelliteModel("Iridium", 15))
        list.add(SatelliteModel("IRNSS", 46))
        list.add(SatelliteModel("ISS", 2))
        list.add(SatelliteModel("Lemur", 49))
        list.add(SatelliteModel("Military", 30))
        list.add(SatelliteModel("Molniya", 14))
        list.add(SatelliteModel("Navy Navigation Satellite System", 24))
        list.add(SatelliteModel("NOAA", 4))
        list.add(SatelliteModel("O3B Networks", 43))
        list.add(SatelliteModel("OneWeb", 53))
        list.add(SatelliteModel("Orbcomm", 16))
        list.add(SatelliteModel("Parus", 38))
        list.add(SatelliteModel("QZSS", 47))
        list.add(SatelliteModel("Radar Calibration", 31))
        list.add(SatelliteModel("Raduga", 13))
        list.add(SatelliteModel("Russian LEO Navigation", 25))
        list.add(SatelliteModel("Satellite-Based Augmentation System", 23))
        list.add(SatelliteModel("Search & rescue", 7))
        list.add(SatelliteModel("Space & Earth Science", 26))
        list.add(SatelliteModel("Starlink", 52))
        list.add(SatelliteModel("Strela", 39))
        list.add(
            SatelliteModel(
                "Tracking and Data Relay Satellite System", 9
            )
        )
        list.add(SatelliteModel("Tselina", 44))
        list.add(SatelliteModel("Tsikada", 42))
        list.add(SatelliteModel("Tsiklon", 41))
        list.add(SatelliteModel("TV", 34))
        list.add(SatelliteModel("Weather", 3))
        list.add(SatelliteModel("Westford Needles", 37))
        list.add(SatelliteModel("XM and Sirius", 33))
        list.add(SatelliteModel("Yaogan", 36))
        // The adapter gets this activity as its context, the full list and the origin point, which
        // may be null.
        val adapter = SatelliteAdapter(this, list,origin)
        rv!!.adapter = adapter
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        val tvTop = findViewById<TextView>(R.id.tvTop)
        // Set in code, so it replaces whatever title text the layout holds.
        tvTop.text = "Satellites List"
        // Reuses onBackPressed so the on-screen button goes through the same interstitial path as
        // the system back key.
        btnBack.setOnClickListener { onBackPressed() }

        // Called last, after setContentView, because it looks up adContainer in the inflated
        // layout.
        liveEarthMapBannerAdsSmall()
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
