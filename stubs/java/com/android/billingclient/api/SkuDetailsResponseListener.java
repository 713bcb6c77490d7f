package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (the store, not rebuilt): a store callback. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
