package com.android.billingclient.api;

/** Stand-in for Google Play Billing (the store, not rebuilt): a product the store offers. */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
