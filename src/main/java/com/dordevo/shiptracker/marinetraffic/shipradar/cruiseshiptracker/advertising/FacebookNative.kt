/*
 * Loads a Facebook native ad into a FrameLayout and renders it with the item_native_ad card
 * layout. loadFbNativeAd first fills the container with a centred placeholder label and then
 * starts the load. Its listener hides the container on error, and may hand over to AdMobNative, or
 * calls inflateAd on success. inflateAd binds the ad's text into the card, adds the AdChoices view
 * and registers the card with the SDK for clicks.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

class FacebookNative {
    companion object {

        /**
         * med and config together decide the fallback: an error leads to an AdMob native request
         * only when med is true and config is "FA". fbId is the Facebook placement id, and it is
         * also passed on to that AdMob call.
         */
        fun loadFbNativeAd(
            context: Context,
            container: FrameLayout,
            med: Boolean,
            config: String,
            fbId: String
        ) {

            // Building the label is wrapped so that a failure there is only printed and the ad
            // load still goes ahead.
            try {
                val advertisementLabel = TextView(context)
                advertisementLabel.text = context.getString(R.string.advertisement)
                advertisementLabel.textSize = 20f
                advertisementLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                advertisementLabel.layoutParams = params
                // Drops content from earlier calls before the label goes in.
                container.removeAllViews()
                container.visibility = View.VISIBLE
                container.addView(advertisementLabel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val ad_native = NativeAd(context, fbId)
            // With ads off nothing loads, so the container with its placeholder label is hidden.
            if (MApplication.billingHelper!!.shouldShowAds()) {
                ad_native.loadAd()
            } else {
                container.visibility = View.GONE
            }
            ad_native.setAdListener(
                object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {
                        // Native ad finished downloading all assets
                        Log.e("NATIVES", "onMediaDownloaded: Native ad finished downloading all assets.");
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // The container is hidden first, placeholder label included. The AdMob
                        // call gets config "A" and med false in place of the incoming values.
                        container.visibility = View.GONE
                        if (med && config == "FA") {
                            AdMobNative.loadAdMobNative(
                                context,
                                container,
                                false,
                                false,
                                "A",
                                fbId,
                                AdsConfig.other_native_admob
                            )
                        }
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Native ad is loaded and ready to be displayed
                        container.visibility = View.VISIBLE

                        inflateAd(context, ad_native, container)
                        Log.e("NATIVES", "onAdLoaded: Native ad is loaded and ready to be displayed!");
                    }

                    override fun onAdClicked(ad: Ad) {
                        // Native ad clicked
                        Log.e("NATIVES", "onAdClicked: Native ad clicked!");

                    }

                    override fun onLoggingImpression(ad: Ad) {
                        Log.e("NATIVES", "Native ad impression logged!");

                    }
                })
        }

        /**
         * Expects a loaded ad. unregisterView drops any earlier registration of this ad before the
         * new card is registered. The card is added without removing the placeholder label; as the
         * later FrameLayout child, it is drawn over the label.
         */
        fun inflateAd(mContext: Context, nativeAd: NativeAd, nativeAdContainer: FrameLayout) {
            nativeAd.unregisterView()

            // Add the Ad view into the Ad container.
            val inflater = LayoutInflater.from(mContext)
            val adView = inflater.inflate(R.layout.item_native_ad, nativeAdContainer, false) as CardView
            nativeAdContainer.addView(adView)

            // Set the Text.
            val nativeAdTitle = adView.findViewById<TextView>(R.id.tvAdTitle)
            val nativeAdBody = adView.findViewById<TextView>(R.id.tvAdBody)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.btnCTA)

            nativeAdTitle.text = nativeAd.getAdvertiserName()
            nativeAdBody.text = nativeAd.getAdBodyText()
            // INVISIBLE rather than GONE keeps the button's space in the card when the ad has no
            // call to action.
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.getAdCallToAction()
            sponsoredLabel.text = nativeAd.getSponsoredTranslation()

            // Create an AdChoicesView to show AdChoices
            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.adChoicesContainer)
            val adChoicesView = AdChoicesView(mContext, nativeAd, true)
            // Index 0 puts the AdChoices view ahead of any children the container already has.
            adChoicesContainer.addView(adChoicesView, 0)

            val nativeAdIcon = adView.findViewById<AdIconView>(R.id.adIconView)


            val mediaView = adView.findViewById<MediaView>(R.id.mediaView)

            // Register the Title and CTA button to listen for clicks.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            // The icon and media views are handed to the SDK to render into, but only the title
            // and the button are registered as clickable.
            nativeAd.registerViewForInteraction(
                adView,
                mediaView,
                nativeAdIcon, clickableViews
            )

        }
    }
}
