package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/** Stand-in for a Play Billing purchase (billing service, not served): one bought product. */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }

    private static final String TOKEN_PREFIX = "token:";
    private final String sku;
    private final boolean acknowledged;

    Purchase(String sku, boolean acknowledged) {
        this.sku = sku;
        this.acknowledged = acknowledged;
    }

    static String skuOf(String purchaseToken) {
        return purchaseToken.startsWith(TOKEN_PREFIX) ? purchaseToken.substring(TOKEN_PREFIX.length()) : "";
    }

    /**
     * Always PURCHASED here; Play Billing can also report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    /**
     * Token here is "token:" plus the product id.
     */
    public String getPurchaseToken() {
        return TOKEN_PREFIX + sku;
    }
}
