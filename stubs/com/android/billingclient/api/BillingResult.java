package com.android.billingclient.api;

/** Stand-in for Play Billing's call result (billing service, not served): a response code. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return "response " + responseCode;
    }
}
