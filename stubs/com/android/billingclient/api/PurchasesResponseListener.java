package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's owned-purchases answer listener (billing service, not served). */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
