/*
 * Sets up process-wide services when the app starts: AdMob, MoPub, Audience Network and Firebase
 * are initialized in onCreate, then a Realtime Database listener on
 * LiveEarthMapNavigationADsID/RelesAds copies each received AppConfig into the static fields of
 * AdManager. The instance is kept in the companion so getStr can resolve string resources without
 * a Context. All SDK start-up runs inside one try block, so an exception silently stops the
 * remaining steps, while the font overrides after it still run. MultiDex is installed in
 * attachBaseContext, before onCreate.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.ads_live_erath_map

import android.content.Context
import android.util.Log
import com.example.earthmap.Activities.AdsClasses.LiveEarthMapHarisAppOpenAdManager
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.ads.AdManager
import app.ads.AppConfig
import com.live.earth.map.satellite.map.street.view.gps.navigation.utils.AppFontUtil
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned in onCreate and null before it.
         */
        var myApplication: MyApplication? = null
        var liveEarthMapHarisAppOpenAdManager: LiveEarthMapHarisAppOpenAdManager? = null

        /**
         * Throws NullPointerException through !! if called before onCreate has set myApplication.
         */
        fun getStr(strId: Int): String {
            return myApplication!!.getString(strId)
        }
    }

    private fun getDataFromFirebase() {
        val firebaseInstance = FirebaseDatabase.getInstance()
        val adsIdRef = firebaseInstance.getReference("LiveEarthMapNavigationADsID")
        // addValueEventListener calls back with the current data and again on every later change,
        // so AdManager is refreshed whenever the remote values change.
        adsIdRef.child("RelesAds").addValueEventListener(AdsDataListener())
    }


    private fun initMoPubAds() {
        // The SDK configuration is keyed on AdManager.mopub_interstitial.
        val sdkConfigurationBuilder = SdkConfiguration.Builder(AdManager.mopub_interstitial)
        sdkConfigurationBuilder.withLogLevel(MoPubLog.LogLevel.INFO)
        val sdkConfiguration = sdkConfigurationBuilder.withLegitimateInterestAllowed(true).build()
        MoPub.initializeSdk(this, sdkConfiguration, initSdkListener())
    }

    /**
     * Empty callback: the AdMob initialization status is ignored.
     */
    class MobileAdsInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {

        }
    }

    class AdsDataListener : ValueEventListener {
        /**
         * On cancellation only the message is logged, and AdManager keeps whatever values it
         * already had.
         */
        override fun onCancelled(databaseError: DatabaseError) {
            Log.i("LiveEarthMapAdsConstant", databaseError.message)
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A null result, such as when the node has no data, leaves every AdManager field
            // untouched, including haveGotSnapshot.
            val appConfig = dataSnapshot.getValue(AppConfig::class.java)
            if (appConfig != null) {
                AdManager.haveGotSnapshot = true
                AdManager.admob_app_open_ad_admob_inapp = appConfig.appopen_admob_inApp;
                AdManager.interstitial_admob_inApp = appConfig.interstitial_admob_inApp;
                AdManager.banner_admob_inApp = appConfig.banner_admob_inApp;
                AdManager.native_admob_inApp = appConfig.native_admob_inApp;
                AdManager.shouldShowAdmob = appConfig.isShould_show_admob;
                AdManager.ad_click_value_key_var = appConfig.ad_click_value;
                AdManager.ad_impression_value_key_var = appConfig.ad_impression_value;
                AdManager.map_box_id_GPS_1  = appConfig.map_box_id_GPS_1;
                AdManager.map_box_id_GPS_2  = appConfig.map_box_id_GPS_2;
                AdManager.map_box_id_GPS_3  = appConfig.map_box_id_GPS_3;
                AdManager.map_box_id_GPS_4  = appConfig.map_box_id_GPS_4;
                AdManager.map_box_id_GPS_5  = appConfig.map_box_id_GPS_5;
                AdManager.map_box_id_GPS_6  = appConfig.map_box_id_GPS_6;
                AdManager.map_box_id_GPS_7  = appConfig.map_box_id_GPS_7;
                AdManager.current_counter = appConfig.current_counter;
                AdManager.interstitialtime = appConfig.interstitialtime;
                AdManager.ctrcontroller = appConfig.ctrcontroller;
                AdManager.new_app_update = appConfig.new_app_update;
                AdManager.new_app_link = appConfig.new_app_link;
                AdManager.new_app_text = appConfig.new_app_text;

                AdManager.shouldShowAdmobAppOpenAdd = appConfig.isShould_Show_Admob_AppOpenAdd();

                // clicks as a percentage of impressions
                // Example: 5 clicks and 200 impressions give 5 * 100.0 / 200 = 2.5. The 100.0
                // makes this floating-point division, so zero impressions give Infinity, or NaN
                // when clicks are also zero, rather than an exception.
                AdManager.percentage = (AdManager.ad_click_value_key_var * 100.0 / AdManager.ad_impression_value_key_var).toFloat()

                Log.i("LiveEarthMapAdsConstant","shouldShowAdmob : "+AdManager.shouldShowAdmob)


            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installing here, before onCreate, makes classes in secondary dex files loadable for the
        // rest of start-up.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set before the try block so getStr works even if SDK start-up fails.
        myApplication = this

        // Example: if initMoPubAds throws, Audience Network, Firebase, the database listener and
        // the app open ad manager are all skipped and the exception is dropped.
        try {
            MobileAds.initialize(this@MyApplication, MobileAdsInitListener())
            initMoPubAds()
            AudienceNetworkAds.initialize(this)
            // Runs before getDataFromFirebase, whose FirebaseDatabase.getInstance relies on the
            // default Firebase app existing.
            FirebaseApp.initializeApp(this)
            getDataFromFirebase()

            // Left null when any earlier call in the block throws.
            liveEarthMapHarisAppOpenAdManager = LiveEarthMapHarisAppOpenAdManager(this)

        } catch (e: Exception) {
        }


        // Outside the try, so the font overrides run whether or not the SDKs started.
        AppFontUtil.setAppDefaultFont(this, "DEFAULT", "freesansbold.ttf")
        AppFontUtil.setAppDefaultFont(this, "MONOSPACE", "freesansbold.ttf")
    }


    private fun initSdkListener(): SdkInitializationListener {
        // MoPub's completion callback does nothing.
        return SdkInitializationListener { }
    }

}
