package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google Play Billing's client (a billing service that can't be reached here). It
 * answers unpaid: it connects, lists each product it is asked for, reports the products this app
 * owns (none, until a test says otherwise), and a purchase flow ends with USER_CANCELED. Only a
 * test's call of {@link #approveNextPurchase()} makes the next flow end with the product bought;
 * a flow for a product already owned ends with ITEM_ALREADY_OWNED. Owned products are kept in this
 * app's private preferences "billing_standin" (product -> acknowledged). Replies come on the main
 * looper.
 */
public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {}
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    /** The products whose purchase flow was launched, oldest first (for tests). */
    public static final List<String> launchedFlows = new CopyOnWriteArrayList<>();
    private static volatile boolean approveNext;

    /** For tests only: the next purchase flow ends with its product bought, not yet acknowledged. */
    public static void approveNextPurchase() {
        approveNext = true;
    }

    private final SharedPreferences owned;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.owned = context.getApplicationContext().getSharedPreferences("billing_standin", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, params.type));
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : owned.getAll().keySet()) purchases.add(new Purchase(sku, owned.getBoolean(sku, false)));
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        String sku = Purchase.skuOf(params.purchaseToken);
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        if (owned.contains(sku)) {
            owned.edit().putBoolean(sku, true).apply();
            code = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        launchedFlows.add(sku);
        BillingResult outcome = new BillingResult(BillingResponseCode.USER_CANCELED);
        List<Purchase> bought = null;
        if (owned.contains(sku)) {
            outcome = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else if (approveNext) {
            approveNext = false;
            owned.edit().putBoolean(sku, false).apply();
            outcome = new BillingResult(BillingResponseCode.OK);
            bought = new ArrayList<>();
            bought.add(new Purchase(sku, false));
        }
        BillingResult result = outcome;
        List<Purchase> purchases = bought;
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
