/*
 * Shows a stored location's address, latitude, longitude and altitude, with a pointer gauge swung
 * to the altitude value. onCreate fills the text views from the fields, moves the gauge, then
 * requests a banner ad and a native ad. Both the on-screen back image and the system back key go
 * through onBackPressed, which hands an Intent for ToolsMainLandingActivity to the interstitial
 * helper rather than starting it directly.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.anastr.speedviewlib.PointerSpeedometer
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import androidx.appcompat.app.AppCompatActivity

import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.ads.NativeAdLoader
import app.config.AppConfig
import app.ui.ids.ViewIds

class AltitudeMeterLiveEarthMapActivity : AppCompatActivity() {

    /**
     * These four fields are read from AppConfig when the activity object is constructed, so later
     * changes to AppConfig do not reach an open screen.
     */
    private var earthMapLatitude = AppConfig.earthMapLatitude
    private var earthMapLongitude = AppConfig.earthMapLongitude
    private var earthAltitude = AppConfig.earthAltitude
    private var earthAddress = AppConfig.earthAddress


    // live earth map banner ads small
    private fun liveEarthMapBannerAdsSmall() {
        var billingPrefs = BillingPrefs(this)
        val rootAdView2 = findViewById<LinearLayout?>(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)
        // The banner is requested only when neither purchase flag is set; otherwise nothing is
        // loaded and only a log line is written.
        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()
        ) {
            //Load banner Ad through mediation
            AdManager.loadStreetViewBannerForMainMediation(rootAdView2, adView, this)
        } else {
            Log.i("Purchased",
                "Purchased"
            )
        }
    }

    //    live earth map Altitude Meter native ads
    private fun liveEarthMapNativeAds() {
        val nativeAdContainer = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(this, nativeAdContainer)
    }


    override fun onBackPressed() {
        // super.onBackPressed is not called, so leaving this screen depends on what
        // interstitialMediationControlCTR does with this Intent.
        val i = Intent(this@AltitudeMeterLiveEarthMapActivity, ToolsMainLandingActivity::class.java)
        // live earth map altitude meter screen interstitial ads using
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_altitude_meter)

        // live earth map text data
        findViewById<TextView>(ViewIds.navCompassTV).text = earthAddress.toString()
        findViewById<TextView>(ViewIds.tvLatitudeValue).text = earthMapLatitude.toString()
        findViewById<TextView>(ViewIds.tvLongitudeValue).text = earthMapLongitude.toString()
        // Two decimals with the default locale, so an altitude of 123.456 shows as "123.46 m", or
        // with a comma separator in some locales.
        findViewById<TextView>(ViewIds.valueTv).text = "%.2f m".format(earthAltitude)

        var altitudeMeterLiveEarthMap = findViewById<PointerSpeedometer>(ViewIds.altitudeMeter)
        // The altitude is converted to Float because speedTo takes a Float value for the pointer.
        altitudeMeterLiveEarthMap.speedTo(earthAltitude.toFloat())

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            // live earth map back button using
            onBackPressed()
        }

        // live earth map altitude meter screen small banner ads using
        liveEarthMapBannerAdsSmall()
        // live earth map altitude meter screen native ads using
        liveEarthMapNativeAds()
    }


    override fun onResume() {
        super.onResume()
    }

}
