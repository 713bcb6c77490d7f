package com.android.billingclient.api;

/** Stand-in for Google Play Billing (the store, not rebuilt): the answer code of a store call. */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
