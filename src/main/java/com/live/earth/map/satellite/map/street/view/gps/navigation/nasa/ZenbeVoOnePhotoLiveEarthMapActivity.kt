/*
 * Shows a single photo whose address arrives in the "photoUrl" intent extra. Glide loads it into a
 * zoomable PhotoView and hides the progress bar once the load succeeds or fails. A banner ad is
 * added unless either purchase flag is set. Back hands an intent for the photo list screen to the
 * interstitial helper.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ui.ids.ViewIds
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation

class ZenbeVoOnePhotoLiveEarthMapActivity : AppCompatActivity() {

    /**
     * The AdView is built on every call but is only passed to AdManager when neither purchase flag
     * is set.
     */
    private fun liveEarthMapBannerAdsSmall() {

        val billingPrefs = BillingPrefs(this)

        val mAdContainer = findViewById<LinearLayout>(R.id.adContainer)

        val mAdView = AdView(this)
        mAdView.adUnitId = AdManager.banner_admob_inApp
        mAdView.adSize = AdSize.BANNER

        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(mAdContainer, mAdView, this)
        } else {

            Log.i("Purchased", "Purchased")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mars_rover_one_photo)
        // The "photoUrl" key must match the extra put by ZenbeVoPhotosLiveEarthMapActivity.
        val url = intent.getStringExtra("photoUrl")
        // The load starts after setContentView, so the callbacks below can find the progress bar
        // in the layout just set.
        Glide.with(this)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    findViewById<ProgressBar>(ViewIds.pb)
                        .visibility = View.INVISIBLE
                    // Returning false lets Glide put the drawable into the PhotoView.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The bar is hidden on failure too, so it stops whichever way the load ends.
                    findViewById<ProgressBar>(ViewIds.pb)
                        .visibility = View.INVISIBLE

                    return false
                }
            })
            .into(findViewById<PhotoView>(ViewIds.imageMars))

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
        liveEarthMapBannerAdsSmall()

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Serves both the system back key and the on-screen button. super is not called. The helper
     * gets an intent for the photo list screen, not for MainActivity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, ZenbeVoPhotosLiveEarthMapActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap, intent
        )
    }


}
