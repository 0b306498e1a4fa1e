package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener (billing service, not served). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
