/*
 * Drives the purchase screen against the test BillingClient, which records each launched product
 * ID in launchedFlows and can be told to approve the next purchase. Clicking buyP1, buyP2 and
 * buyP3 launches "purchas_ar", "remove_ads" and "purchas_ads_and_ar". An approved purchase is
 * written to "PurchasePrefs" and "billing_standin". Once "remove_ads" is owned, neither AdManager
 * interstitial loader requests an ad.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.ads.AdManager;
import app.ui.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PackagesActivityTest {

    /**
     * Clears flows recorded by earlier tests. It then drains the main looper so any work the
     * activity posted during setup has run before the test clicks.
     */
    private Activity open() {
        BillingClient.launchedFlows.clear();
        Activity activity = Robolectric.buildActivity(PackagesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The looper is drained after each click so that the resulting callbacks, toasts and
     * preference writes are visible to the asserts that follow.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(Activity activity, String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void eachButtonBuysItsOwnProductAndUnpaidStoresNothing() {
        Activity activity = open();
        click(activity, ViewIds.buyP1);
        click(activity, ViewIds.buyP2);
        click(activity, ViewIds.buyP3);

        assertEquals(List.of("purchas_ar", "remove_ads", "purchas_ads_and_ar"), BillingClient.launchedFlows);
        // Without an approved purchase, launching a flow writes nothing to "PurchasePrefs".
        assertTrue(prefs(activity, "PurchasePrefs").getAll().isEmpty());
    }

    @Test
    public void purchaseIsAcknowledgedAndStoredAndBuyingAgainSaysOwned() {
        Activity activity = open();
        // Only the next purchase is approved. The second buyP2 click below is answered with the
        // "already purchased" toast.
        BillingClient.approveNextPurchase();
        click(activity, ViewIds.buyP2);

        assertEquals(java.util.Map.of("remove_ads", true), prefs(activity, "PurchasePrefs").getAll());
        assertTrue(prefs(activity, "billing_standin").getBoolean("remove_ads", false));

        click(activity, ViewIds.buyP2);
        assertEquals("You have already purchased this item", ShadowToast.getTextOfLatestToast());
    }

    /** Whether each of AdManager's two interstitial loaders asks the ad networks for an ad. */
    private static List<Boolean> interstitialsRequested(Activity activity) {
        List<Boolean> requested = new ArrayList<>();
        // Both loaders are tried one after the other with the same reset, so each Boolean reflects
        // only that loader's own call.
        for (Consumer<Context> load : List.<Consumer<Context>>of(AdManager::preLoadAdsLiveEarthMap, AdManager::preReLoadAdsLiveEarthMap)) {
            AdManager.admobInterstitialAdLiveEarthMap = null;
            AdManager.moPubInterstitial = null;
            AdManager.canReLoadedAdMob = AdManager.canReLoadedMoPubAd = true;
            load.accept(activity);
            // A request counts as made when a MoPub interstitial object exists and
            // canReLoadedAdMob has been cleared. The reset above sets it to true, so a false value
            // means this call changed it.
            requested.add(AdManager.moPubInterstitial != null && !AdManager.canReLoadedAdMob);
        }
        return requested;
    }

    @Test
    public void interstitialsAreRequestedOnlyWhileNoAdsProductIsOwned() {
        Activity activity = open();
        assertEquals(List.of(true, true), interstitialsRequested(activity));

        BillingClient.approveNextPurchase();
        click(activity, ViewIds.buyP2);
        // After "remove_ads" is owned, both loaders leave the ad fields as reset.
        assertEquals(List.of(false, false), interstitialsRequested(activity));
    }
}
