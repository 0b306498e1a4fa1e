/*
 * Splash screen that first checks whether the app was installed by one of two accepted installer
 * packages. If it was, it initializes and preloads ads, resets a half-day repeating alarm aimed at
 * AlertReceiver, and after 6.5 seconds either shows an app-open ad or opens the privacy-policy
 * screen. If it was not, it shows InstallAppDialog and navigates nowhere. isInFront is cleared on
 * back press so the delayed step does not navigate after the user has left.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.splash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.example.earthmap.Activities.AdsClasses.LiveEarthMapHarisAppOpenAdManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.ads_live_erath_map.MyApplication
import com.live.earth.map.satellite.map.street.view.gps.navigation.alertmanage.AlertReceiver
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.PrivacyPolicyLiveEarthMapActivity
import app.ads.AdManager
import app.dialog.InstallAppDialog
import app.ui.ids.ViewIds
import java.util.ArrayList

class SplashLiveEarthMapActivity : AppCompatActivity() {

    /**
     * Starts true but is overwritten in onCreate by verifyInstallerId before it is read.
     */
    var playstore = true
    /**
     * Only onBackPressed sets it to false, and nothing sets it back to true.
     */
    private var isInFront = true

    /**
     * Builds the same PendingIntent as startAlarm, with request code 1 and an intent for
     * AlertReceiver, so AlarmManager.cancel matches and removes any alarm set earlier.
     */
    private fun cancelAlarm() {
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val myIntent = Intent(this, AlertReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(this@SplashLiveEarthMapActivity, 1, myIntent, 0)
        manager.cancel(pendingIntent)
    }


    /**
     * When an app-open ad is available, showing it is left to the manager and this activity is not
     * finished here; otherwise it opens the privacy-policy screen and finishes, so back does not
     * return to the splash.
     */
    private fun moveNextActivity() {
        if (MyApplication.liveEarthMapHarisAppOpenAdManager != null && (MyApplication.liveEarthMapHarisAppOpenAdManager?.isAdAvailable() as Boolean)) {
            MyApplication.liveEarthMapHarisAppOpenAdManager?.let { appOpenManager ->
                appOpenManager.showStartAppOpenAd(this)
            }
        } else {
            val intent = Intent(this@SplashLiveEarthMapActivity, PrivacyPolicyLiveEarthMapActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onBackPressed() {
        Log.d("LiveEarthMap_Splas","onBackPressed")
        // Cleared before super so the still-pending delayed callback skips moveNextActivity.
        isInFront = false
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // This result picks the whole path below: the ads, alarm and delayed navigation, or the
        // install dialog.
        this.playstore = this.verifyInstallerId(this)
        MobileAds.initialize(this) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterName in statusMap.keys) {
                statusMap[adapterName]
            }
        }
        // Any subscription failure is swallowed so the splash continues.
        try {
            FirebaseMessaging.getInstance()
                .subscribeToTopic("com.live.earth.map.satellite.map.street.view.gps.navigation")
        } catch (e: Exception) {
        }
        if (this.playstore) {
            AdManager.preLoadAdsLiveEarthMap(this)
            cancelAlarm()
            startAlarm()
            // 6500 ms delay before leaving the splash, unless the user has left it by then.
            Handler().postDelayed({
                findViewById<LottieAnimationView>(ViewIds.lottAnimMain).playAnimation()
                if (isInFront) moveNextActivity()
            }, 6500)
            // This early return keeps the install dialog to the case where the installer is not
            // accepted.
            return
        }
        // Nothing here navigates onward, and any exception from show() is ignored.
        val installAppDialog = InstallAppDialog(this)
        try {
            installAppDialog.show()
        } catch (unused2: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Needs an exact match with one of the two package names; for example, an install by
     * "com.android.vending" returns true.
     */
    fun verifyInstallerId(context: Context): Boolean {
        // A list with valid installers package name
        val validInstallers: List<String> = ArrayList(
            listOf(
                "com.android.vending",
                "com.google.android.feedback"
            )
        )

        // The package name of the app that has installed your app
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
            ?.toString()

        // true if your app has been downloaded from Play Store
        Log.d("verifyInstallerId","Installed from : $installer")
        // Sideloaded or unknown installs have no installer (null), which is not in the list, so
        // they return false.
        return installer in validInstallers
    }

    /**
     * The first broadcast is due half a day from now and then repeats every half day; inexact
     * timing lets the system shift delivery, RTC_WAKEUP can wake the device, and any exception
     * from scheduling is ignored.
     */
    private fun startAlarm() {
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val myIntent = Intent(this, AlertReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(this@SplashLiveEarthMapActivity, 1, myIntent, 0)
        try {
            manager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY,
                pendingIntent
            )
        } catch (ignore: Exception) {
        }
    }
}
