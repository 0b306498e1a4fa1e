/*
 * Shows a two-column grid of street view categories and opens OneStreetViewLiveEarthMapActivity
 * for the tapped one. onCreate fills listStreetViewCatagory from StreetViewCatalog, binds it
 * through StreetCatAdapter with this activity as the click listener, then sets up the banner and
 * the back button. Taps arrive in onMainItemClicked, which maps each position to a "streetview"
 * extra. Both that navigation and Back hand an intent to InterstitialMediation rather than
 * starting activities directly. The banner is loaded only when neither ad purchase flag is set.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity

import app.ui.ids.ViewIds

import app.adapter.StreetCatAdapter
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.listeners.MainItemClickListener
import app.streetview.catalog.StreetViewCatalog
import listmodel.StreetCatItem

import androidx.appcompat.app.AppCompatActivity

class StreetViewCatagoryLiveEarthMapActivity : AppCompatActivity(), MainItemClickListener {
    /**
     * Replaced wholesale in onCreate; it starts empty, so calling recycleCategory before the fill
     * would bind nothing.
     */
    var listStreetViewCatagory = ArrayList<StreetCatItem>()



    /**
     * Builds a standard-size banner AdView in code and hands it, with the adContainer layout, to
     * AdManager; users with either purchase only get a log line, and the container is left
     * untouched.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adContainer = findViewById<LinearLayout>(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER

        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this)

        } else {
            Log.i("Purchased", "Purchased")
        }
    }


    private fun recycleCategory() {
        if (listStreetViewCatagory.size > 0) {
            try {
                // Two spans per row, so items fill left to right in pairs; for example, five items
                // give three rows with the last one half-filled.
                val mLayoutManager = GridLayoutManager(this, 2)
                findViewById<RecyclerView>(ViewIds.oneStreetViewRecyclerView).layoutManager = mLayoutManager
                // This activity is passed as the click listener, so taps come back through
                // onMainItemClicked.
                val adapter = StreetCatAdapter(listStreetViewCatagory,this, this)
                findViewById<RecyclerView>(ViewIds.oneStreetViewRecyclerView).adapter = adapter
            } catch (e: Exception) {
            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_view_catagory)

        // Must come before recycleCategory, which reads this list and does nothing if it is empty.
        listStreetViewCatagory = StreetViewCatalog.fillStreetViewCategoryList()


        recycleCategory()

        // Runs after setContentView, since it looks up adContainer in this layout.
        liveEarthMapBannerAdsSmall()
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Back never finishes directly: it builds an intent to MainActivity and gives it to the
     * interstitial helper, together with the interstitial ad from AdManager. The on-screen back
     * button set in onCreate takes this same path.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)
    }

    /**
     * Positions 1 through 9 are passed on unchanged as the "streetview" extra. The position
     * numbering from StreetCatAdapter must therefore match what OneStreetViewLiveEarthMapActivity
     * expects for each value.
     */
    override fun onMainItemClicked(position: Int) {

        when (position) {
            1 -> {
                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 1)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)


            }

            2 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 2)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)


            }

            3 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 3)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)


            }

            4 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 4)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)

            }

            5 -> {
                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 5)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)
            }

            6 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 6)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)

            }
            7 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 7)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)

            }

            8 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 8)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)


            }

            9 -> {

                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 9)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)


            }

            else -> {

                // Any other position, such as 0, 10 or a negative value, falls back to the same
                // extra as position 1.
                val intent = Intent(this, OneStreetViewLiveEarthMapActivity::class.java)
                intent.putExtra("streetview", 1)
                InterstitialMediation.interstitialMediationControlCTR(this,AdManager.admobInterstitialAdLiveEarthMap,intent)

            }
        }

    }


}
