package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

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

import kotlin.math.roundToInt

class CompassLiveEarthMapActivity : AppCompatActivity(), SensorEventListener {

    private var mSensorManager: SensorManager? = null
    private var mCompassSensor: Sensor? = null
    private var earthMapLatitude: Double = 0.0
    private var earthMapLongitude: Double = 0.0
    private var navAddress = "Current Location"
    /**
     * Holds the rotation last applied to the compass image. That is the negated heading, give or
     * take whole turns, and the next animation starts from it.
     */
    private var currentDegree = 0f


    private fun earthMapCompassActivity() {
        earthMapLatitude = AppConfig.earthMapLatitude
        earthMapLongitude = AppConfig.earthMapLongitude
        navAddress = AppConfig.earthAddress

        // latitude longitude
        findViewById<TextView>(ViewIds.tvLatitudeValue).text = earthMapLatitude.toString()
        findViewById<TextView>(ViewIds.tvLongitudeValue).text = earthMapLongitude.toString()

        // back button
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without an orientation sensor there is nothing to show either.
        if (mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            // With this sensor type, values[0] is the azimuth in degrees, measured clockwise from
            // north in the range 0 to 360.
            mCompassSensor = mSensorManager!!.getDefaultSensor(
                Sensor.TYPE_ORIENTATION
            )
        } else {
            Toast.makeText(
                this,
                "Cannot show compass",
                Toast.LENGTH_SHORT
            ).show()
            // Leaves through the same interstitial path as the back button, ending on the landing
            // screen.
            onBackPressed()
        }
    }


    // live earth map banner ads small
    private fun liveEarthMapBannerAdsSmall() {
        var billingPrefs = BillingPrefs(this)
        val rootAdView2 = findViewById<LinearLayout?>(R.id.adContainer)
        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)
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

    //    live earth map compass native ads
    private fun liveEarthMapNativeAds() {
        val nativeAdContainer = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        NativeAdLoader.loadStreetViewNativeMediationWithPriority(this, nativeAdContainer)
    }


    override fun onBackPressed() {
        val i = Intent(this@CompassLiveEarthMapActivity, ToolsMainLandingActivity::class.java)
        // live earth map compass screen interstitial ads using
        InterstitialMediation.interstitialMediationControlCTR(this, AdManager.admobInterstitialAdLiveEarthMap, i)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)

        earthMapCompassActivity()

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            // live earth map back button using
            onBackPressed()
        }

        // live earth map compass screen small banner ads using
        liveEarthMapBannerAdsSmall()
        // live earth map compass screen native ads using
        liveEarthMapNativeAds()
    }

    /**
     * Unregistering here and registering in onResume keeps sensor events flowing only while the
     * screen is in front. The two calls must stay paired.
     */
    override fun onPause() {
        if (mSensorManager != null) {
            mSensorManager!!.unregisterListener(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mSensorManager != null) {
            mSensorManager!!.registerListener(
                this,
                mCompassSensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            // Only the displayed number is rounded, so 45.6 shows as "46.0°". The direction label
            // and the rotation use the raw value.
            val degree = event.values[0].roundToInt().toFloat()
            findViewById<TextView>(ViewIds.directionTv).text = getDirectionFromDegree(event.values[0])
            findViewById<TextView>(ViewIds.valueTv).text = degree.toString() + "\u00b0"
            // The end angle is taken within half a turn of the last one, so crossing north turns
            // the image a small step, not nearly a full turn the other way.
            var target = -event.values[0]
            while (target - currentDegree > 180f) target -= 360f
            while (target - currentDegree < -180f) target += 360f
            try {
                // rotate the compass image from the last heading to the new one
                val ra = RotateAnimation(
                    currentDegree,
                    target,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                ra.interpolator = LinearInterpolator()
                // Keeps the image at the end angle after the animation finishes. This lets the
                // next animation start where this one stopped.
                ra.fillAfter = true
                ra.repeatCount = 0
                ra.duration = 210
                findViewById<ImageView>(ViewIds.compassImage).startAnimation(ra)
                findViewById<ImageView>(ViewIds.compassImage).animate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Saved after starting the animation, so the next event animates from this angle.
            currentDegree = target
        }
    }

    /**
     * Maps a heading to one of eight 45-degree sectors centred on the compass points. For example,
     * 30 gives "NE" and 100 gives "E". Tests run in order and the first match wins, so 22.5 gives
     * "N". A value that matches no test, such as NaN, gives "".
     */
    private fun getDirectionFromDegree(degree: Float): String {
        if (degree < 23 || degree > 337) return "N"
        if (degree > 22 && degree < 68) return "NE"
        if (degree > 67 && degree < 113) return "E"
        if (degree > 112 && degree < 158) return "SE"
        if (degree > 157 && degree < 203) return "S"
        if (degree > 202 && degree < 248) return "SW"
        return if (degree > 247 && degree < 293) "W" else if (degree > 292 && degree < 338) "NW" else ""
    }

    /**
     * Accuracy changes are ignored, and readings are shown whatever their accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
