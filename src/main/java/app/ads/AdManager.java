/*
 * Picks, loads and shows banner and interstitial ads from two networks, AdMob and MoPub, and
 * writes ad counters to a Firebase database node. Each banner loader builds a request and attaches
 * a listener that swaps the loaded view into the given container. On failure, a banner loader
 * either stops or hands over to the other network's loader, and shouldShowAdmob picks which chain
 * loadStreetViewBannerForMainMediation starts. Interstitials are cached in two static fields, and
 * canReLoadedAdMob and canReLoadedMoPubAd mark whether a request is still pending, so
 * preLoadAdsLiveEarthMap must run before preReLoadAdsLiveEarthMap can start any new load. All
 * state is static and shared by every caller, and the counter methods write only while
 * haveGotSnapshot is set.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.ads_live_erath_map.MyApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * Has only static members; callers use it as a global holder of ad ids, flags and counters rather
 * than creating instances.
 */
public class AdManager {

    /**
     * Ad unit ids are read from string resources once, when the class is first loaded; assigning a
     * new value to one of these public fields changes it for every later load call.
     */
    public static String appid_admob_inApp = MyApplication.Companion.getStr(R.string.admob_app_id);
    public static String interstitial_admob_inApp = MyApplication.Companion.getStr(R.string.admob_interstitial_ad_id);
    public static String banner_admob_inApp = MyApplication.Companion.getStr(R.string.admob_banner_ad_id);
    public static String native_admob_inApp = MyApplication.Companion.getStr(R.string.admob_native_ad_id);
    public static String admob_app_open_ad_admob_inapp = MyApplication.Companion.getStr(R.string.admob_appopen_ad_id);
    //mopub
    public static String mopub_banner = MyApplication.Companion.getStr(R.string.mopub_banner);
    /**
     * mopub_banner, read just above, is shared by all four MoPub banner loaders, and this id is
     * used for every MoPubInterstitial created in the preload methods.
     */
    public static String mopub_interstitial = MyApplication.Companion.getStr(R.string.mopub_interstitial);
    public static String mopub_native = MyApplication.Companion.getStr(R.string.mopub_native);
    /**
     * True makes loadStreetViewBannerForMainMediation try AdMob first; false makes it try MoPub
     * first.
     */
    public static boolean shouldShowAdmob = true;
    /**
     * Impression and click totals start at 6 and 1; the counter methods raise them only while both
     * stay above zero, which these defaults satisfy.
     */
    public static double ad_impression_value_key_var = 6d;
    public static double ad_click_value_key_var = 1d;
    /**
     * Only logged by the counter methods in this class.
     */
    public static float percentage = 0f;
    /**
     * Gate for the Firebase writes: adImpressedFb, adClickedFb and updateCounter each write only
     * while this is true and clear it after writing, so one set-to-true allows a single write
     * across all three.
     */
    public static boolean haveGotSnapshot = false;
    /**
     * Delay in milliseconds for setHandlerForAd: 2 * 1000 gives 2000.0, which is cast to the long
     * 2000 when posted.
     */
    public static double interstitialtime = 2 * 1000;
    public static boolean new_app_update = false;
    public static String new_app_link = "https://play.google.com/store/apps/details?id=com.live.earth.map.satellite.map.street.view.gps.navigation";
    public static String new_app_text = "we have revisited and updated this app with extra features for your better experience updated version is available on playstore press update to get the latest version new version is free for a limited time";
    /**
     * Cached AdMob interstitial; null means none is loaded, and both preload methods start a new
     * AdMob request only when it is null.
     */
    public static InterstitialAd admobInterstitialAdLiveEarthMap = null;

    /**
     * Cached MoPub interstitial; preLoadAdsLiveEarthMap creates one only when this is null, while
     * preReLoadAdsLiveEarthMap also replaces it when isReady() is false.
     */
    public static MoPubInterstitial moPubInterstitial = null;
    public static String map_box_id_GPS_1 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_1);
    public static String map_box_id_GPS_2 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_2);
    public static String map_box_id_GPS_3 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_3);
    public static String map_box_id_GPS_4 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_4);
    public static String map_box_id_GPS_5 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_5);
    public static String map_box_id_GPS_6 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_6);
    public static String map_box_id_GPS_7 = MyApplication.Companion.getStr(R.string.mapbox_access_token_GPS_7);
    /**
     * Kept as a double in the range 1 to 7 by updateCounter, which cycles it and writes it to
     * Firebase.
     */
    public static double current_counter = 1;
    public static boolean ctrcontroller = true;
    public static boolean shouldShowAdmobAppOpenAdd = true;
    /**
     * Root node for the counter writes; every write goes under its RelesAds child, one value per
     * key.
     */
    private static DatabaseReference adsDatabaseReferenceStreeView = FirebaseDatabase.getInstance().getReference("LiveEarthMapNavigationADsID");
    /**
     * False while an AdMob interstitial request is pending and true once its callback has run. It
     * starts false, so preReLoadAdsLiveEarthMap loads nothing until the request from
     * preLoadAdsLiveEarthMap has finished.
     */
    public static boolean canReLoadedAdMob = false;
    /**
     * The same pending guard for the MoPub interstitial: it is cleared when a load starts and set
     * by the loaded or failed callback.
     */
    public static boolean canReLoadedMoPubAd = false;
    /**
     * Set false by setHandlerForAd and back to true after interstitialtime milliseconds; this
     * class only writes it.
     */
    public static boolean shouldGoForAds = true;

    /**
     * Entry point for a banner: starts the AdMob-first chain or the MoPub-first chain depending on
     * shouldShowAdmob, passing the same container, AdView and context along.
     */
    public static void loadStreetViewBannerForMainMediation(LinearLayout adContainer, AdView mAdView, Context context) {
        if (shouldShowAdmob) {
            loadLiveEarthMapHarisMapBannerAdMobForAdmobPriority(adContainer, mAdView, context);
        } else {
            loadMoPubBannerForMopUpPriority(adContainer, mAdView, context);
        }
    }

    /**
     * MoPub-first banner: builds a new MoPubView with the HEIGHT_50 size for this call. On failure
     * it destroys that view and falls back once to the AdMob banner through
     * loadBannerAdMobForMoPubPriority, which does not fall back again.
     */
    public static void loadMoPubBannerForMopUpPriority(LinearLayout adContainer, AdView mAdView, Context context) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.setAdUnitId(mopub_banner);
        try {
            // Load an ad.
            moPubView.loadAd();
            Log.d("bannerads", "MopUb banner loadAd request ForMopUpPriority");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The listener is the only path that puts the view on screen; the view is not added to the
        // container until onBannerLoaded runs.
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

                Log.d("bannerads", "Mopub Banner Ad Load ForMopUpPriority");


                try {
                    // Clearing first leaves only the newest banner in the container; addView
                    // throws if the view already has a parent, and the catch keeps that inside the
                    // callback.
                    adContainer.removeAllViews();
                    adContainer.addView(moPubView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerFailed(@NonNull MoPubView banner,
                                       @NonNull MoPubErrorCode errorCode) {

                Log.d("bannerads", "Mopub Banner onBannerFailed ForMopUpPriority: " + errorCode.toString());
                // The failed MoPub view is discarded, and the AdView supplied by the caller is
                // loaded instead.
                moPubView.destroy();
                loadBannerAdMobForMoPubPriority(adContainer, mAdView, context);
            }


            @Override
            public void onBannerClicked(@NonNull MoPubView banner) {
            }


            @Override
            public void onBannerExpanded(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(@NonNull MoPubView banner) {
            }
        });
    }

    /**
     * AdMob fallback for the MoPub-first chain: loads into the caller's AdView and, unlike the
     * AdMob-first loader, ends the chain on failure by only destroying the AdView.
     */
    public static void loadBannerAdMobForMoPubPriority(LinearLayout adContainer, AdView mAdView, Context context) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            Log.d("bannerads", "admob banner load request for ForMopUpPriority");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Replaces any listener left on this AdView by an earlier load call, so only this chain's
        // callbacks handle the result.
        mAdView.setAdListener(new AdListener() {

            public void onAdLoaded() {
                super.onAdLoaded();

                Log.d("bannerads", "admob banner onAdLoaded ForMopUpPriority");
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("bannerads", "admob banner onAdFailedToLoad ForMopUpPriority: " + loadAdError);
                mAdView.destroy();
            }
        });
    }

    /**
     * AdMob-first banner: loads into the caller's AdView and shows it on success. On failure it
     * destroys the AdView and tries one MoPub banner through loadMoPubBannerAdForAdmobPriority,
     * which stops on its own failure.
     */
    public static void loadLiveEarthMapHarisMapBannerAdMobForAdmobPriority(LinearLayout adContainer, AdView mAdView, Context context) {

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            Log.d("bannerads", "admob banner loadAd request ForAdmobPriority");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        mAdView.setAdListener(new AdListener() {

            public void onAdLoaded() {
                super.onAdLoaded();

                Log.d("bannerads", "admob banner onAdLoaded ForAdmobPriority");
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mAdView.destroy();
                Log.d("bannerads", "admob banner onAdFailedToLoad  ForAdmobPriority: " + loadAdError);
                // loadMoPubBannerAdForAdmobPriority does not use the AdView it receives, so the
                // destroyed view is not loaded again on this path.
                loadMoPubBannerAdForAdmobPriority(adContainer, mAdView, context);
            }
        });
    }

    /**
     * Last step of the AdMob-first chain: it uses the same MoPub setup as the other MoPub loaders,
     * but its failure handler only destroys the view and starts nothing else.
     */
    public static void loadMoPubBannerAdForAdmobPriority(LinearLayout adContainer, AdView mAdView, Context context) {

        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.setAdUnitId(mopub_banner);
        try {
            // Load an ad.
            moPubView.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

                Log.d("bannerads", "MoPub banner onBannerLoaded ForAdmobPriority");

                try {
                    adContainer.removeAllViews();
                    adContainer.addView(moPubView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerFailed(@NonNull MoPubView banner,
                                       @NonNull MoPubErrorCode errorCode) {

                Log.d("bannerads", "MoPub banner onBannerFailed ForAdmobPriority" + errorCode.toString());

                // Nothing else is tried, and removeAllViews runs only on success, so the container
                // keeps whatever it held before the chain started.
                moPubView.destroy();
            }


            @Override
            public void onBannerClicked(@NonNull MoPubView banner) {
            }


            @Override
            public void onBannerExpanded(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(@NonNull MoPubView banner) {
            }
        });
    }

    /**
     * AdMob banner paired with loadMoPubBannerAd: on failure it destroys the AdView and calls
     * loadMoPubBannerAd, whose own failure calls back here, so while both networks keep failing
     * the two methods keep handing off to each other.
     */
    public static void loadLiveEarthMapBannerAdMob(LinearLayout adContainer, AdView mAdView, Context context) {

        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mAdView.setAdListener(new AdListener() {

            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                mAdView.destroy();
                loadMoPubBannerAd(adContainer, mAdView, context);
            }
        });
    }

    /**
     * MoPub banner paired with loadLiveEarthMapBannerAdMob: each failure starts a fresh AdMob
     * request on the AdView passed in, and each success replaces the container's contents with the
     * new MoPubView.
     */
    public static void loadMoPubBannerAd(LinearLayout adContainer, AdView mAdView, Context context) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.setAdUnitId(mopub_banner);
        try {
            // Load an ad.
            moPubView.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

                Log.d("ConstantAdsLoadAds:B", "Mopub Banner Ad Load");
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(moPubView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerFailed(@NonNull MoPubView banner,
                                       @NonNull MoPubErrorCode errorCode) {

                Log.d("ConstantAdsLoadAds:B", "Mopub Banner Ad Failed " + errorCode.toString());
                moPubView.destroy();
                loadLiveEarthMapBannerAdMob(adContainer, mAdView, context);
            }


            @Override
            public void onBannerClicked(@NonNull MoPubView banner) {
            }


            @Override
            public void onBannerExpanded(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(@NonNull MoPubView banner) {
            }
        });
    }

    /**
     * Same steps as loadMoPubBannerAd, including the fallback to loadLiveEarthMapBannerAdMob, so
     * it joins the same alternating pair and shares its ConstantAdsLoadAds:B log tag.
     */
    public static void loadMoPubBannerAdForMoPubPriority(LinearLayout adContainer, AdView mAdView, Context context) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.setAdUnitId(mopub_banner);
        try {
            // Load an ad.
            moPubView.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

                Log.d("ConstantAdsLoadAds:B", "Mopub Banner Ad Load");
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(moPubView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerFailed(@NonNull MoPubView banner,
                                       @NonNull MoPubErrorCode errorCode) {

                Log.d("ConstantAdsLoadAds:B", "Mopub Banner Ad Failed " + errorCode.toString());
                moPubView.destroy();
                loadLiveEarthMapBannerAdMob(adContainer, mAdView, context);
            }


            @Override
            public void onBannerClicked(@NonNull MoPubView banner) {
            }


            @Override
            public void onBannerExpanded(@NonNull MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(@NonNull MoPubView banner) {
            }
        });
    }

    /**
     * Starts the first interstitial loads for both networks unless either purchase flag in
     * BillingPrefs is set. The AdMob branch checks only the cached field, not the pending flag, so
     * a second call before the first AdMob callback starts another request.
     */
    public static void preLoadAdsLiveEarthMap(final Context context) {
        BillingPrefs billingPrefs = new BillingPrefs(context);
        if (!(billingPrefs.ifAdsPurchased()) && !(billingPrefs.ifAdsAndARPurchased())) {

            if (admobInterstitialAdLiveEarthMap == null) {
                // Marks the request as pending; both callbacks set it back to true, which lets
                // preReLoadAdsLiveEarthMap start the next request.
                canReLoadedAdMob = false;
                try {
                    // InterstitialAd.load returns at once and reports through the callback; the ad
                    // is stored in the static field only on success.
                    InterstitialAd.load(context, interstitial_admob_inApp, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);

                            Log.d("ConstantAdsLoadAds", "Admob loaded");

                            canReLoadedAdMob = true;
                            admobInterstitialAdLiveEarthMap = interstitialAd;
                        }

                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.d("ConstantAdsLoadAds", "Admob Faild");
                            Log.d("ConstantAdsLoadAds", "Admob Faild loadAdError is: " + loadAdError);
                            canReLoadedAdMob = true;
                            admobInterstitialAdLiveEarthMap = null;
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            } else {
                Log.d("ConstantAdsLoadAds", "admobe AlReady loaded");
            }
            // Unlike the AdMob field, the MoPub field is assigned as soon as the object is
            // created, so a second call during loading sees it non-null and skips.
            if (moPubInterstitial == null) {

                canReLoadedMoPubAd = false;
                // The context is cast to Activity, so callers must pass an Activity or this throws
                // ClassCastException.
                moPubInterstitial = new MoPubInterstitial((Activity) context, mopub_interstitial);
                moPubInterstitial.load();
                moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        // The interstitial has been successfully loaded.
                        // You can now call: interstitial.show();
                        Log.d("ConstantAdsLoadAds:", " MopUb Interstitial Ad Load");
                        canReLoadedMoPubAd = true;
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        // The interstitial has failed to load.
                        // Inspect the error code for more information.
                        Log.d("ConstantAdsLoadAds:", "MopUb  Interstitial Ad Failed " + errorCode.toString());
                        canReLoadedMoPubAd = true;
                        // A failed first MoPub load retries once through preReLoadAdsLiveEarthMap:
                        // canReLoadedMoPubAd is now true and the failed object is not ready, so a
                        // new MoPubInterstitial is created there. The failure of that second
                        // object does not retry again. The same call also tries AdMob if its cache
                        // is empty and no request is pending.
                        preReLoadAdsLiveEarthMap(context);

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        // The interstitial has been shown.
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        // The interstitial was clicked.
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        // The interstitial has closed.
                    }
                });
            } else {
                Log.d("ConstantAdsLoadAds", "MoPubAd AlReady loaded");
            }
        }
    }

    /**
     * Tops up the interstitial caches under the same purchase check as preLoadAdsLiveEarthMap. For
     * each network it does nothing while an ad is held (AdMob) or ready (MoPub). Otherwise it
     * loads only when the pending flag is true, clearing the flag first so overlapping calls start
     * at most one request per network.
     */
    public static void preReLoadAdsLiveEarthMap(final Context context) {
        BillingPrefs billingPrefs = new BillingPrefs(context);
        if (!(billingPrefs.ifAdsPurchased()) && !(billingPrefs.ifAdsAndARPurchased())) {

            if (admobInterstitialAdLiveEarthMap != null) {
                Log.d("ConstantAdsLoadAds", "admobe ReAlReady loaded");
            } else {
                Log.d("ConstantAdsLoadAds", "canReLoadedAdMob " + canReLoadedAdMob);
                if (canReLoadedAdMob) {
                    // Cleared before the asynchronous load, so a call arriving before the callback
                    // takes the pending branch below.
                    canReLoadedAdMob = false;

                    try {
                        InterstitialAd.load(context, interstitial_admob_inApp, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);

                                Log.d("ConstantAdsLoadAds", "Admob Reloaded");

                                canReLoadedAdMob = true;
                                admobInterstitialAdLiveEarthMap = interstitialAd;
                            }

                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Log.d("ConstantAdsLoadAds", "Admob ReFaild");
                                Log.d("ConstantAdsLoadAds", "Admob ReFaild with Error: " + loadAdError);
                                canReLoadedAdMob = true;
                                admobInterstitialAdLiveEarthMap = null;
                            }
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Log.d("ConstantAdsLoadAds", "Admob last ad request is in pending");
                }
            }

            // Readiness rather than null is checked here, so a MoPub object that is not ready is
            // replaced whenever no request is pending.
            if (moPubInterstitial != null && moPubInterstitial.isReady()) {

                Log.d("ConstantAdsLoadAds", "MoPubAd ReAlReady loaded");

            } else {

                Log.d("ConstantAdsLoadAds", "canReLoadedMoPubAd " + canReLoadedMoPubAd);
                if (canReLoadedMoPubAd) {
                    canReLoadedMoPubAd = false;
                    moPubInterstitial = new MoPubInterstitial((Activity) context, mopub_interstitial);
                    moPubInterstitial.load();
                    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                            // The interstitial has been successfully loaded.
                            // You can now call: interstitial.show();
                            Log.d("ConstantAdsLoadAds:", " MopUb Interstitial Ad Load");
                            canReLoadedMoPubAd = true;
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // The interstitial has failed to load.
                            // Inspect the error code for more information.
                            Log.d("ConstantAdsLoadAds:", "MopUb  Interstitial Ad Failed " + errorCode.toString());
                            // No retry from here; the next preReLoadAdsLiveEarthMap call sees the
                            // flag true and tries again.
                            canReLoadedMoPubAd = true;

                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                            // The interstitial has been shown.
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                            // The interstitial was clicked.
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            // The interstitial has closed.
                        }
                    });
                } else {
                    Log.d("ConstantAdsLoadAds", "MoPubAd last ad request is in pending");
                }

            }
        }
    }

    /**
     * Blocks ads for interstitialtime milliseconds: shouldGoForAds is false now and set true by
     * the posted runnable. Calls in quick succession each post their own runnable, so a call at 0
     * s and another at 1 s both end when the first runnable fires at 2 s.
     */
    public static void setHandlerForAd() {
        shouldGoForAds = false;
        Log.d("ConstantAdsLoadAds", "shouldGoForAds onTimeStart: " + shouldGoForAds);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shouldGoForAds = true;
                Log.d("ConstantAdsLoadAds", "shouldGoForAds onTimeComplete: " + shouldGoForAds);
                Log.d("ConstantAdsLoadAds", "shouldGoForAds onTimeComplete in long : " + (long)interstitialtime);
            }
        }, (long) interstitialtime);
    }

    /**
     * Adds one impression and writes the total under RelesAds/ad_impression_value, but only once
     * per haveGotSnapshot and only if both totals are positive; otherwise nothing changes. For
     * example, 6 becomes 7.0, and a second call before the flag is set again does nothing.
     */
    public static void adImpressedFb(Context context) {
        if (haveGotSnapshot) {
            if (ad_impression_value_key_var > 0 && ad_click_value_key_var > 0) {

                ad_impression_value_key_var += 1;
                Log.e("STATUSES", "adImpressedFb: " + ad_impression_value_key_var);
                // Cleared before the write is issued, so the flag is false even if the
                // asynchronous database write later fails.
                haveGotSnapshot = false;
                adsDatabaseReferenceStreeView.child("RelesAds").child("ad_impression_value").setValue(ad_impression_value_key_var);

                Log.e("PERCENTAGE", "" + percentage);


            }


        }

    }

    /**
     * Uses the same gate as adImpressedFb, but raises the click total and writes
     * RelesAds/ad_click_value; with the default click value 1, the first write stores 2.0.
     */
    public static void adClickedFb(Context context) {
        if (haveGotSnapshot) {
            if (ad_impression_value_key_var > 0 && ad_click_value_key_var > 0) {

                ad_click_value_key_var += 1;
                Log.e("STATUSES", "adClickedFb: " + ad_click_value_key_var);
                haveGotSnapshot = false;
                adsDatabaseReferenceStreeView.child("RelesAds").child("ad_click_value").setValue(ad_click_value_key_var);

                Log.e("PERCENTAGE", "" + percentage);
            }
        }
    }

    /**
     * Advances current_counter through 1 to 7 and writes it to RelesAds/current_counter, under the
     * same one-write-per-snapshot gate as the other counter methods.
     */
    public static void updateCounter() {
        if (haveGotSnapshot) {

            // the counter cycles from 1 to 7
            if (current_counter == 7) {
                // Adding -6 to 7 wraps to 1, and any other value steps up by one, so 3 becomes 4.
                // Only the exact value 7 wraps, so a value outside 1 to 7 never reaches it and
                // keeps growing.
                current_counter += -6;
            } else {
                current_counter += 1;
            }

            Log.d("LiveEarthMapAds", " Counter Updated " + current_counter);
            // Cleared before the write, as in the other counter methods, so the next write waits
            // for haveGotSnapshot to be set again.
            haveGotSnapshot = false;
            adsDatabaseReferenceStreeView.child("RelesAds").child("current_counter").setValue(current_counter);

        }
    }
}
