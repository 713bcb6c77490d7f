/*
 * Places a banner ad in a caller's RelativeLayout, using a config string to pick which ad network
 * to try first and whether to fall back to the other. loadFbBannerAd dispatches to bannerAdMob,
 * which requests an AdMob banner, or to loadFbBannerAdNew, which requests a Facebook banner, and
 * each can hand over to the other from its failure callback. The two companion fields hold the
 * views those calls create, and every call overwrites them. Requests are sent only while
 * MApplication.billingHelper says ads should be shown, so that helper must be set before any call.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.ads.Ad
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class BannerAds {
    companion object {
        /**
         * The most recent Facebook banner view, replaced by every call to loadFbBannerAd or
         * loadFbBannerAdNew.
         */
        internal var fbBannerAdSmall: com.facebook.ads.AdView? = null
        @JvmField
        var aAdView: com.google.android.gms.ads.AdView? = null
        /**
         * Entry point where config picks the path. "NO" or any unknown value empties and hides the
         * layout. "F" and "FA" go to loadFbBannerAdNew with a height-50 banner, so adSize is not
         * used. "A" and "AF" go to bannerAdMob with the standard AdMob banner and the unit id from
         * AdsConfig.banner_admob.
         */
        fun loadFbBannerAd(
            context: Context,
            relativeLayout: RelativeLayout,
            adSize: AdSize,
            fbId: String,
            config: String
        ) {
            // Every path removes this view again: "NO", "A" and "AF" clear the layout, and "F" and
            // "FA" replace it with the view they load.
            fbBannerAdSmall = com.facebook.ads.AdView(context, fbId, adSize)
            relativeLayout.addView(fbBannerAdSmall!!)

            // This view is never attached here; bannerAdMob and loadFbBannerAdNew each build their
            // own and overwrite the field.
            aAdView = com.google.android.gms.ads.AdView(context)
            aAdView!!.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            aAdView!!.adUnitId = AdsConfig.banner_admob

            when (config) {
                "NO" -> {
                    relativeLayout.removeAllViews()
                    relativeLayout.visibility = View.GONE
                }
                "FA" -> {
                    loadFbBannerAdNew(context, relativeLayout, AdSize.BANNER_HEIGHT_50, fbId, config)
                }
                "F" -> {
                    loadFbBannerAdNew(context, relativeLayout, AdSize.BANNER_HEIGHT_50, fbId, config)
                }
                "AF" -> {
                    bannerAdMob(
                        context,
                        relativeLayout,
                        com.google.android.gms.ads.AdSize.BANNER,
                        AdsConfig.banner_admob,
                        fbId,
                        config
                    )
                }
                "A" -> {
                    Log.d("bannerAds", "enter for Admob banner ${AdsConfig.banner_admob}")

                    bannerAdMob(
                        context,
                        relativeLayout,
                        com.google.android.gms.ads.AdSize.BANNER,
                        AdsConfig.banner_admob,
                        fbId,
                        config
                    )
                }
                else -> {
                    relativeLayout.removeAllViews()
                    relativeLayout.visibility = View.GONE
                }
            }
        }

        /**
         * Builds a new AdMob banner, makes it the layout's only child and requests an ad. The
         * layout becomes visible only in onAdLoaded, so a layout hidden earlier stays hidden until
         * an ad arrives.
         */
        fun bannerAdMob(
            context: Context, relativeLayout: RelativeLayout,
            adSize: com.google.android.gms.ads.AdSize,
            admobId: String,
            fbId: String,
            config: String
        ) {
            Log.d("bannerAdStatus", admobId.toString())

            aAdView = com.google.android.gms.ads.AdView(context)
            aAdView!!.setAdSize(adSize)
            aAdView!!.adUnitId = admobId
            Log.d("bannerAdStatus", "fb error")
            relativeLayout.removeAllViews()
            // A view can have only one parent, and addView throws otherwise, so the banner is
            // first detached from any earlier parent.
            if (aAdView!!.parent != null) {
                (aAdView!!.parent as ViewGroup).removeView(aAdView)
            }

            relativeLayout.addView(aAdView)

            if (MApplication.billingHelper!!.shouldShowAds()) {
                aAdView!!.loadAd(AdRequest.Builder().build())
            }
            aAdView!!.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    relativeLayout.visibility = View.VISIBLE
                    Log.d("bannerAdStatus", "adMob onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d("bannerAdStatus", "adMob onAdFailedToLoad")
                    // Only the AdMob-first config falls back to Facebook. The Facebook path it
                    // reaches loads AdMob again only for "FA", so with "AF" each network is tried
                    // once.
                    if (config == "AF") {
                        loadFbBannerAdNew(
                            context,
                            relativeLayout,
                            AdSize.BANNER_HEIGHT_50,
                            fbId,
                            config
                        )
                    }
                }

                override fun onAdClosed() {

                }

                override fun onAdLeftApplication() {}
            }

        }


        /**
         * Builds a Facebook banner, makes it the layout's only child and requests an ad, and
         * prepares a fresh AdMob view for the error path. On success it only logs and leaves the
         * layout's visibility as it was.
         */
        fun loadFbBannerAdNew(
            context: Context,
            relativeLayout: RelativeLayout,
            adSize: AdSize,
            fbId: String,
            config: String
        ) {
            fbBannerAdSmall = com.facebook.ads.AdView(context, fbId, adSize)
            // Replaces whatever the layout holds, such as loadFbBannerAd's unloaded view.
            relativeLayout.removeAllViews()
            relativeLayout.addView(fbBannerAdSmall!!)

            aAdView = com.google.android.gms.ads.AdView(context)
            aAdView!!.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            aAdView!!.adUnitId = AdsConfig.banner_admob

            if (MApplication.billingHelper!!.shouldShowAds()) {
                fbBannerAdSmall!!.loadAd()
            }

            fbBannerAdSmall!!.setAdListener(object : AbstractAdListener() {
                override fun onAdLoaded(ad: Ad?) {
                    super.onAdLoaded(ad)
                    Log.d("bannerAdStatus", "fb onAdLoaded")

                }

                // On a Facebook error the AdMob view takes the layout's place. Only "FA" requests
                // an ad for it; with "F" the swapped-in view stays empty.
                override fun onError(ad: Ad?, adError: AdError?) {
                    Log.d("bannerAdStatus", "fb error${adError!!.errorCode}")
                    relativeLayout.removeAllViews()
                    if (aAdView!!.parent != null) {
                        (aAdView!!.parent as ViewGroup).removeView(aAdView)
                    }
                    relativeLayout.addView(aAdView)

                    if (MApplication.billingHelper!!.shouldShowAds() && config == "FA") {
                        aAdView!!.loadAd(AdRequest.Builder().build())
                    }
                    aAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            relativeLayout.visibility = View.VISIBLE
                            Log.d("bannerAdStatus", "adMob onAdLoaded")

                        }

                        override fun onAdFailedToLoad(errorCode: Int) {
                            // Under "FA" a failed AdMob request gets one more try through
                            // bannerAdMob, which builds yet another view. That method falls back
                            // again only for "AF", so the retries stop there.
                            if (config == "FA") {
                                bannerAdMob(
                                    context,
                                    relativeLayout,
                                    com.google.android.gms.ads.AdSize.BANNER,
                                    AdsConfig.banner_admob,
                                    fbId,
                                    config
                                )
                            }
                            Log.d("bannerAdStatus", "adMob onAdFailedToLoad$errorCode")


                        }

                        override fun onAdClosed() {

                        }

                        override fun onAdLeftApplication() {}
                    }
                }

            })
        }

    }

}
