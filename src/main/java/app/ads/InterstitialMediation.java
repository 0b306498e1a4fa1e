/*
 * Routes screen changes through a full-screen interstitial ad from one of two ad libraries, Google
 * Mobile Ads or MoPub. The shared flag AdManager.shouldShowAdmob picks which library is tried
 * first, and AdManager.shouldGoForAds must be true for any ad to show. Each entry point either
 * shows an ad and defers its follow-up work (start an Intent, finish the Activity, show a Dialog,
 * or nothing) to that ad's dismiss callback, or does the work at once when no ad can be shown.
 * Every path calls AdManager.preReLoadAdsLiveEarthMap. Only paths that showed an ad also call
 * AdManager.setHandlerForAd, and the Google paths also clear
 * AdManager.admobInterstitialAdLiveEarthMap.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Holds only static methods and keeps no state of its own; all shared state lives in AdManager
 * fields that these methods read and write.
 */
public class InterstitialMediation {

    /**
     * Shows an interstitial, then starts intent and finishes context, so back does not return
     * here. With shouldShowAdmob true, the Google ad passed in is tried first and the shared
     * AdManager.moPubInterstitial second; with it false, the order is reversed. An ad counts as
     * unavailable when it is null, when MoPub reports isReady() false, or when shouldGoForAds is
     * false. Example: shouldShowAdmob false, MoPub not ready, Google ad non-null and
     * shouldGoForAds true, so the Google ad shows and navigation waits for its dismissal.
     */
    public static void interstitialMediationControlCTR(Activity context, InterstitialAd admobInterstitialAdLiveEarth, Intent intent) {

        if (AdManager.shouldShowAdmob) {

            if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                // Navigation for this branch happens only inside the dismiss callback below, so
                // the screen stays put until the user closes the ad.
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Drops the shared Google ad reference once it has been shown, before
                        // asking AdManager to reload.
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        // setHandlerForAd runs on every dismiss path but on none of the no-ad
                        // paths.
                        AdManager.setHandlerForAd();
                        // startActivity comes before finish, so the new screen is launched while
                        // this Activity is still alive.
                        context.startActivity(intent);
                        context.finish();
                    }
                });
            } else if (AdManager.moPubInterstitial != null && AdManager.moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                AdManager.moPubInterstitial.show();
                // Only onInterstitialDismissed does any work; the loaded, failed, shown and
                // clicked callbacks are empty.
                AdManager.moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        // Unlike the Google branch, this one clears no shared ad field;
                        // AdManager.moPubInterstitial stays set and is gated by isReady() on later
                        // calls.
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                        context.finish();
                    }
                });
            } else {
                // No ad available: a reload is still requested so a later call may find one, then
                // navigation happens immediately.
                AdManager.preReLoadAdsLiveEarthMap(context);
                context.startActivity(intent);
                context.finish();
            }
        } else {//MoPub

            // MoPub-first order uses the same two ads and the same follow-up as the branch above,
            // tried in reverse.
            if (AdManager.moPubInterstitial != null && AdManager.moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                AdManager.moPubInterstitial.show();
                AdManager.moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                        context.finish();
                    }
                });
            } else if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                // Google fallback when MoPub is missing or not ready.
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                        context.finish();
                    }
                });
            } else {
                // Neither ad is available, so the method reloads and navigates without waiting.
                AdManager.preReLoadAdsLiveEarthMap(context);
                context.startActivity(intent);
                context.finish();
            }

        }
    }

    /**
     * Back-press variant: shows an ad and afterwards only finishes context, returning to the
     * screen beneath it. It takes the MoPub ad as a parameter instead of reading
     * AdManager.moPubInterstitial, while the Google dismiss callbacks still clear the shared
     * AdManager.admobInterstitialAdLiveEarthMap. The ordering by shouldShowAdmob and the
     * availability checks match interstitialMediationControlCTR.
     */
    public static void interstitialMediationForSimpleBackPress(Activity context, InterstitialAd admobInterstitialAdLiveEarth, MoPubInterstitial moPubInterstitial) {


        if (AdManager.shouldShowAdmob) {


            if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        AdManager.setHandlerForAd();

                        // No Intent here: finish alone pops this screen off the back stack.
                        context.finish();
                    }
                });
            } else if (moPubInterstitial != null && moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                moPubInterstitial.show();
                moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();

                        context.finish();
                    }
                });
            } else {
                // With no ad, the screen closes at once after requesting a reload.
                AdManager.preReLoadAdsLiveEarthMap(context);

                context.finish();
            }

        }
        //MoPub
        else {
            // MoPub-first order for the back press, using the parameter's ad.
            if (moPubInterstitial != null && moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                moPubInterstitial.show();
                moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        //MoPub Interstitial
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();

                        context.finish();
                    }
                });
            } else if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                // Google fallback when the passed MoPub ad is null or not ready.
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        AdManager.setHandlerForAd();
                        context.finish();
                    }
                });
            } else {
                // Neither ad is usable, so the method reloads and finishes immediately.
                AdManager.preReLoadAdsLiveEarthMap(context);
                context.finish();
            }

        }
    }

    /**
     * Shows the Google ad, if non-null and shouldGoForAds is true, and shows dialogActivity only
     * after it is dismissed; otherwise the dialog shows at once. This method does not read
     * shouldShowAdmob and never tries MoPub.
     */
    public static void interstitialMediationForDialogSimpleClick(Activity context, InterstitialAd admobInterstitialAdLiveEarth, Dialog dialogActivity) {

        if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
            admobInterstitialAdLiveEarth.show(context);
            admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdManager.admobInterstitialAdLiveEarthMap = null;
                    AdManager.preReLoadAdsLiveEarthMap(context);
                    AdManager.setHandlerForAd();
                    // Dialog.show() can throw, for example a WindowManager.BadTokenException if
                    // the Activity's window is gone by the time the ad closes. The catch logs the
                    // exception and leaves the dialog unshown instead of crashing.
                    try {
                        dialogActivity.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            AdManager.preReLoadAdsLiveEarthMap(context);

            try {
                // The same guard applies when the dialog is shown without an ad.
                dialogActivity.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the Google ad, if available and allowed, and stays on the current screen; no
     * navigation follows in either branch. Like the dialog variant, it does not read
     * shouldShowAdmob and never tries MoPub.
     */
    public static void interstitialMediationForSameActivity(Activity context, InterstitialAd admobInterstitialAdLiveEarth) {

        if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
            admobInterstitialAdLiveEarth.show(context);
            admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdManager.admobInterstitialAdLiveEarthMap = null;
                    AdManager.preReLoadAdsLiveEarthMap(context);
                    AdManager.setHandlerForAd();
                }
            });
        } else {
            // The reload is requested even when no ad was shown, so a later call may have one
            // ready.
            AdManager.preReLoadAdsLiveEarthMap(context);
        }
    }

    /**
     * Follows the same ordering and availability rules as interstitialMediationControlCTR but only
     * starts intent and never finishes context. The current screen therefore stays on the back
     * stack beneath the new one.
     */
    public static void interstitialMediationForSimpleClick(Activity context, InterstitialAd admobInterstitialAdLiveEarth, Intent intent) {

        if (AdManager.shouldShowAdmob) {
            if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        AdManager.setHandlerForAd();
                        // Unlike the CTR variant, there is no finish after startActivity.
                        context.startActivity(intent);
                    }
                });
            } else if (AdManager.moPubInterstitial != null && AdManager.moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                // MoPub fallback reads the shared AdManager.moPubInterstitial, as in
                // interstitialMediationControlCTR.
                AdManager.moPubInterstitial.show();
                AdManager.moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                    }
                });
            } else {
                AdManager.preReLoadAdsLiveEarthMap(context);
                // With no ad, the method reloads and opens the next screen immediately.
                context.startActivity(intent);
            }
        } else {//MoPub

            // MoPub-first order, tried in reverse of the branch above.
            if (AdManager.moPubInterstitial != null && AdManager.moPubInterstitial.isReady() && AdManager.shouldGoForAds) {
                AdManager.moPubInterstitial.show();
                AdManager.moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        AdManager.preReLoadAdsLiveEarthMap(context);

                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                    }
                });
            } else if (admobInterstitialAdLiveEarth != null && AdManager.shouldGoForAds) {
                admobInterstitialAdLiveEarth.show(context);
                admobInterstitialAdLiveEarth.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.admobInterstitialAdLiveEarthMap = null;
                        AdManager.preReLoadAdsLiveEarthMap(context);
                        AdManager.setHandlerForAd();
                        context.startActivity(intent);
                    }
                });
            } else {
                AdManager.preReLoadAdsLiveEarthMap(context);
                // Neither ad is available, so navigation happens without delay.
                context.startActivity(intent);
            }
        }
    }
}
