package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-flow outcome listener (billing service, not served). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
