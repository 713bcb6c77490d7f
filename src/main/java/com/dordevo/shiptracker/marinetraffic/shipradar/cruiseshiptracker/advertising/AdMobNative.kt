package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdMobNative {
    companion object {

        /**
         * Shows a native ad in container by config: "A" AdMob, "F" Facebook, "AF" AdMob then
         * Facebook, "FA" Facebook then AdMob. With med false no fallback is tried. "NO", any other
         * code, or ads turned off hide the container and request nothing.
         */
        fun loadAdMobNative(
            context: Context,
            container: FrameLayout,
            med: Boolean,
            flag: Boolean,
            config: String,
            fbId: String,
            admobId: String
        ) {
            if (!MApplication.billingHelper!!.shouldShowAds()) {
                container.visibility = View.GONE
                return
            }
            when (config) {
                "F", "FA" -> FacebookNative.loadFbNativeAd(context, container, med, config, fbId)
                "A", "AF" -> {
                    val adLoader = AdLoader.Builder(context, admobId)
                        .forUnifiedNativeAd { nativeAd ->
                            container.visibility = View.VISIBLE
                            SetNativeAdsViews.showNativeAdMob(context as Activity, container, nativeAd)
                        }
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(errorCode: Int) {
                                // Mirrors FacebookNative: "AF" falls back once, with med false.
                                container.visibility = View.GONE
                                if (med && config == "AF") {
                                    FacebookNative.loadFbNativeAd(context, container, false, "F", fbId)
                                }
                            }
                        })
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
                else -> container.visibility = View.GONE
            }
        }
    }
}
