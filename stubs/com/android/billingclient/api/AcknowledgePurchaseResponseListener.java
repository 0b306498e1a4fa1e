package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge answer listener (billing service, not served). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
