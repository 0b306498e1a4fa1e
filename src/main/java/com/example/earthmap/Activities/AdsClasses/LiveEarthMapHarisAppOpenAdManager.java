/*
 * The constructor starts a single load, and its callback stores the ad in appOpenAd. Both
 * isAdAvailable and the show method read that field. The show method either goes straight to the
 * next screen or shows the ad. Closing the ad clears the field, starts a new load, and then goes
 * to the next screen.
 */
package com.example.earthmap.Activities.AdsClasses;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.live.earth.map.satellite.map.street.view.gps.navigation.ads_live_erath_map.MyApplication;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.PrivacyPolicyLiveEarthMapActivity;

import app.ads.AdManager;

/**
 * Loads an AdMob app-open ad when the app starts (if the remote config allows it) and shows it over
 * the splash; once it is closed, or when there is none, the splash goes on to the privacy screen.
 */
public class LiveEarthMapHarisAppOpenAdManager {

    private final MyApplication myApplication;
    private AppOpenAd appOpenAd;

    public LiveEarthMapHarisAppOpenAdManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // The load begins when the manager is built, so a show call made before the load finishes
        // goes straight to the next screen.
        fetchAd();
    }

    private void fetchAd() {
        // While this flag is false nothing is loaded, so every show call moves straight on.
        if (!AdManager.shouldShowAdmobAppOpenAdd) {
            return;
        }
        AppOpenAd.load(myApplication, AdManager.admob_app_open_ad_admob_inapp, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure leaves appOpenAd null; the code retries only after a
                        // dismissal, so nothing is loaded again after a failure.
                        Log.d("AppOpenAd", "failed: " + error);
                    }
                });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showStartAppOpenAd(Activity activity) {
        if (!isAdAvailable()) {
            moveNext(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is cleared before the new load starts, so the same ad is never shown
                // twice and isAdAvailable stays false until the new load finishes.
                appOpenAd = null;
                fetchAd();
                moveNext(activity);
            }
        });
        appOpenAd.show(activity);
    }

    private static void moveNext(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyLiveEarthMapActivity.class));
        // Finishing the calling activity removes it from the back stack, so Back does not return
        // to it.
        activity.finish();
    }
}
