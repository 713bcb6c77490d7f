package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (the store, not rebuilt): a store callback. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
