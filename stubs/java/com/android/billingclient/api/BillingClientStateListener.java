package com.android.billingclient.api;

/** Stand-in for Google Play Billing (the store, not rebuilt): a store callback. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
