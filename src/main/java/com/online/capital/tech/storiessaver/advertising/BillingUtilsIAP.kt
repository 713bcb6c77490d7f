/*
 * Manages in-app purchases of a single product through the Play Billing client and stores the
 * result as a boolean in default shared preferences. The client, its purchase listener and the
 * readiness and premium flags live in the companion object. The first instance builds and connects
 * the client, and later instances reuse it. Once setup reports OK, purchases the user already owns
 * are read and stored. purchase() needs that readiness; it queries the product details and
 * launches the billing flow. Results come back through the shared listener, which hands each
 * purchase to handlePurchase, and shouldShowAds() reads the stored flag.
 */
package com.online.capital.tech.storiessaver.advertising

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingUtilsIAP(context: Context) {
    private val context: Context = context

    /**
     * Runs only while the shared client is null, so the listener and connection are set up once
     * for all instances.
     */
    init {
        if (null == billingClient) {
            // A response of OK with a list sends each purchase to handlePurchase; a user cancel or
            // any other code only shows a toast.
            purchaseUpdateListener = object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
                    Toast.makeText(this@BillingUtilsIAP.context, "in listened", Toast.LENGTH_SHORT)
                        .show()
                    if ((billingResult.responseCode).equals(BillingClient.BillingResponseCode.OK) && list != null) {
                        for (purchase: Purchase in list) {
                            handlePurchase(this@BillingUtilsIAP.context, purchase)
                        }
                    } else if ((billingResult.responseCode).equals(BillingClient.BillingResponseCode.USER_CANCELED)) {
                        Toast.makeText(
                            this@BillingUtilsIAP.context,
                            "User Cancelled",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@BillingUtilsIAP.context,
                            "other errors",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // The listener must already be assigned here because it is passed with !!.
            billingClient = context?.let {
                BillingClient.newBuilder(it)
                    .setListener(purchaseUpdateListener!!)
                    .enablePendingPurchases()
                    .build()
            }
            // The connection is asynchronous, so isBillingReady becomes true only later, in the
            // setup callback.
            setupConnection(context)
        }
    }

    /**
     * On OK setup this marks billing ready and restores owned purchases; on disconnect it clears
     * the flag, so the next purchase() call reconnects.
     */
    private fun setupConnection(context: Context) {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Toast.makeText(context, "Setup Connection Failed", Toast.LENGTH_SHORT).show()
                isBillingReady = false
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isBillingReady = true
                    getOldPurchases(context)
                }
            }
        })
    }

    /**
     * If billing is not ready, this shows a toast, retries the connection and returns without
     * buying, so the caller must try again later.
     */
    fun purchase(activity: Activity, product: String) {
        if (!isBillingReady) {
            Toast.makeText(activity, "Wait A while, then try again", Toast.LENGTH_SHORT).show()
            setupConnection(activity)
            return;
        }
        // The details query takes a list, so the single id is wrapped in a one-element list.
        val productList: ArrayList<String> = ArrayList()
        productList.add(product)
        var params = SkuDetailsParams.newBuilder()
        params.setSkusList(productList).setType(BillingClient.SkuType.INAPP)
        billingClient!!.querySkuDetailsAsync(
            params.build(),
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    result: BillingResult,
                    skuList: List<SkuDetails>?
                ) {
                    // A null or empty result, such as for an unknown id, ends silently with no
                    // flow launched.
                    if (skuList != null) {
                        if (skuList.size > 0) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuList[0])
                                .build()
                            val responseCode =
                                billingClient!!.launchBillingFlow(activity, flowParams)
                            // A non-OK launch code only shows a toast; the outcome of a launched
                            // flow arrives later in the purchase listener.
                            if (!responseCode.responseCode
                                    .equals(BillingClient.BillingResponseCode.OK)
                            )

                                Toast.makeText(
                                    activity,
                                    "Please try Again Later",
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }
        )

    }


    /**
     * Only the PURCHASED state stores the flag and acknowledges; pending or other states change
     * nothing.
     */
    private fun handlePurchase(context: Context, purchase: Purchase) {
        val ConsumeResponseListener =
            AcknowledgePurchaseResponseListener { _ ->
                Toast.makeText(
                    context,
                    "Acknowledged",
                    Toast.LENGTH_SHORT
                ).show()
            }

        if ((purchase.purchaseState).equals(Purchase.PurchaseState.PURCHASED)) {
            // Only the LIFETIME id counts as premium; any other purchased id writes false under
            // the same key.
            if (purchase.sku.equals(LIFETIME)) {
                isPremium = true;
                Log.i("BillingTag", "handlePurchase: premium")
                setPurchased(true, context)
            } else {
                setPurchased(false, context)
            }
            // Purchases that are already acknowledged skip the call, so each one is acknowledged
            // once.
            if (!purchase.isAcknowledged) {
                val consumeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient!!.acknowledgePurchase(consumeParams, ConsumeResponseListener)
            }
        }
    }


    /**
     * Reads the client's owned in-app purchases and writes the flag for each one; a null list
     * leaves the stored value unchanged.
     */
    private fun getOldPurchases(context: Context) {
        var queryPurchases = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
        var purchaseList = queryPurchases.purchasesList
        if (purchaseList != null) {
            for (purchase in purchaseList) {
                if (purchase.sku.equals(LIFETIME)) {
                    isPremium = true;
                    setPurchased(true, context)
                } else {
                    setPurchased(false, context)
                }
            }
        }
    }

    companion object {

        /**
         * Serves both as the product id matched in purchases and as the preference key for the
         * stored flag.
         */
        var LIFETIME: String = "remove_ads"
        var billingClient: BillingClient? = null
        var purchaseUpdateListener: PurchasesUpdatedListener? = null
        /**
         * Kept in memory only, and this code only ever sets it to true.
         */
        var isPremium = false
        /**
         * Set true by a successful setup and false on disconnect; purchase() checks it first.
         */
        var isBillingReady = false


        fun setPurchased(purchassed: Boolean, context: Context) {
            Log.d("setPurchasedd", purchassed.toString() + "")
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            // apply writes asynchronously, so a read immediately afterwards may still see the old
            // value on disk but not in memory.
            editor.putBoolean(LIFETIME, purchassed)
                .apply();


        }
    }

    /**
     * Returns true until true has been stored under LIFETIME; a missing key defaults to false, so
     * ads show.
     */
    fun shouldShowAds(): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val purchassed = preferences.getBoolean(LIFETIME, false)
        return !purchassed
    }


}
