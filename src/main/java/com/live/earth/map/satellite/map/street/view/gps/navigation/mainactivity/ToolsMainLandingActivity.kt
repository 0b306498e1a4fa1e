/*
 * Shows a three-column grid of tool entries and sends each tap, identified by position, to its
 * tool screen. onCreate loads the menu list, binds the grid with this activity as click listener,
 * wires the back button, and loads a banner unless a purchase flag is set. Every destination
 * except the heat map, and the back path to MainActivity, goes through the interstitial helper
 * with the intent to start.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.adapter.SmallItemAdapter
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.listeners.MainItemClickListener
import app.menu.MainMenuItems
import app.ui.ids.ViewIds
import listmodel.RecyclerItem

/**
 * Tools grid. Items come from MainMenuItems.layout5MainItems, and taps arrive in onMainItemClicked
 * with a position.
 */
class ToolsMainLandingActivity : AppCompatActivity(), MainItemClickListener {

    /**
     * Replaced in onCreate with the MainMenuItems list before recycleLayout5 reads it; while it is
     * empty the grid is never bound.
     */
    var listItemsLayout5: ArrayList<RecyclerItem> = ArrayList()

    /**
     * Either purchase flag skips the banner load, leaving only a log line.
     */
    private fun liveEarthMapBannerAdsSmall() {
        // hide banner ads if ads removed by premium.
        val premiumBillingPrefs = BillingPrefs(this@ToolsMainLandingActivity)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        val adView = AdView(this@ToolsMainLandingActivity)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.adSize = AdSize.BANNER
        if (premiumBillingPrefs.ifAdsPurchased() || premiumBillingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView, this@ToolsMainLandingActivity)
        }
    }



    private fun recycleLayout5() {
        // An empty list leaves the RecyclerView with no layout manager or adapter, and any failure
        // while binding is dropped, which also leaves it blank.
        if (listItemsLayout5.size > 0) {
            try {
                val layoutManager = GridLayoutManager(this@ToolsMainLandingActivity, 3)
                findViewById<RecyclerView>(ViewIds.recyclerView5).layoutManager = layoutManager
                // The activity is passed twice, as context and as the MainItemClickListener, so
                // taps come back to onMainItemClicked.
                val adapter = SmallItemAdapter(listItemsLayout5, this@ToolsMainLandingActivity, this@ToolsMainLandingActivity)
                findViewById<RecyclerView>(ViewIds.recyclerView5).adapter = adapter
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Back leads to MainActivity through the interstitial helper, and super.onBackPressed is never
     * called.
     */
    override fun onBackPressed() {
        val intent = Intent(this@ToolsMainLandingActivity, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this@ToolsMainLandingActivity,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools_main_landing)

        // Must come before recycleLayout5, which binds only when this list has items.
        listItemsLayout5 = MainMenuItems.layout5MainItems()

        recycleLayout5()

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        liveEarthMapBannerAdsSmall()

    }

    override fun onMainItemClicked(position: Int) {
        // Positions 14 through 19 each open a tool, and any other value, including 0, falls to
        // else and opens the digital speedometer, the same screen as 19.
        when (position) {
            14 -> {
                val intent = Intent(this@ToolsMainLandingActivity, AreaCalculatorLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
            15 -> {
                val intent = Intent(this@ToolsMainLandingActivity, SpeedometerLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
            16 -> {
                val intent = Intent(this@ToolsMainLandingActivity, AltitudeMeterLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
            17 -> {
                val intent = Intent(this@ToolsMainLandingActivity, CompassLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
            18 -> {
                val intent = Intent(this@ToolsMainLandingActivity, HeatMapLiveEarthMapActivity::class.java)
                // Only this destination starts directly, without the interstitial helper.
                startActivity(intent)
            }
            19 -> {
                val intent = Intent(this@ToolsMainLandingActivity, DigitalSpeedometerLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
            else -> {
                // Any position outside 14–19 reaches the same screen as 19, so taps outside that
                // range still go somewhere.
                val intent = Intent(this@ToolsMainLandingActivity, DigitalSpeedometerLiveEarthMapActivity::class.java)
                InterstitialMediation.interstitialMediationControlCTR(
                    this@ToolsMainLandingActivity,
                    AdManager.admobInterstitialAdLiveEarthMap,
                    intent
                )
            }
        }
    }

    override fun onResume() {
        // Does nothing beyond super; the grid is not rebuilt on resume.
        super.onResume()
    }
}
