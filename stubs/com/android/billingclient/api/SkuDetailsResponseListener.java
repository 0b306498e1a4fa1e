package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-list answer listener (billing service, not served). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
