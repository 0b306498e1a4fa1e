/*
 * The entry method checks the purchase flags, then calls one network's loader with tryOther set to
 * true. Each loader's failure callback calls the other loader with tryOther set to false, so a
 * request ends after at most two attempts. Both success callbacks build an ad view and pass it to
 * show, which puts it in the frame. Everything after the first call runs later, in the networks'
 * callbacks.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Loads one native ad into a frame, in the same order as the banners: AdMob first when
 * AdManager.shouldShowAdmob is set, else MoPub first; the other network is tried once on failure.
 * Nothing is loaded once ads are bought.
 */
public class NativeAdLoader {

    public static void loadStreetViewNativeMediationWithPriority(Activity activity, FrameLayout adFrame) {
        // Either the remove-ads flag or the ads-and-AR flag stops the load and leaves the frame as
        // it was inflated; an AR-only purchase still loads ads.
        BillingPrefs billingPrefs = new BillingPrefs(activity);
        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            return;
        }
        // The flag is read at each call, so a change to it affects frames created after the
        // change.
        if (AdManager.shouldShowAdmob) {
            loadAdMobNative(activity, adFrame, true);
        } else {
            loadMoPubNative(activity, adFrame, true);
        }
    }

    private static void loadAdMobNative(Activity activity, FrameLayout adFrame, boolean tryOther) {
        AdLoader adLoader = new AdLoader.Builder(activity, AdManager.native_admob_inApp)
                .forNativeAd(nativeAd -> {
                    // Builds a bare ad view whose only asset is a headline TextView, created in
                    // code rather than inflated.
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    // The headline is registered before setNativeAd, which ties the ad to the
                    // asset views already set on the view.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    show(adFrame, adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("nativeads", "admob native failed: " + loadAdError);
                        // Passing false here means a failure of the fallback network ends the
                        // chain instead of calling back into AdMob.
                        if (tryOther) loadMoPubNative(activity, adFrame, false);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void loadMoPubNative(Activity activity, FrameLayout adFrame, boolean tryOther) {
        new MoPubNative(activity, AdManager.mopub_native, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // MoPub builds its view with the frame as the parent, and renderAdView fills that
                // view with the ad's content.
                View adView = nativeAd.createAdView(activity, adFrame);
                nativeAd.renderAdView(adView);
                show(adFrame, adView);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.d("nativeads", "mopub native failed: " + errorCode);
                if (tryOther) loadAdMobNative(activity, adFrame, false);
            }
        }).makeRequest();
    }

    private static void show(FrameLayout adFrame, View adView) {
        // Clearing the frame first removes the children of the inflated layout, along with any
        // earlier ad, so the frame holds only the newest ad.
        adFrame.removeAllViews();
        adFrame.addView(adView);
    }
}
