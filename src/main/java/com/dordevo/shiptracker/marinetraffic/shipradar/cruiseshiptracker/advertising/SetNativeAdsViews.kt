package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

import de.hdodenhof.circleimageview.CircleImageView

class SetNativeAdsViews {
    companion object {
        fun showNativeAdMob(
            context: Activity,
            frameLayout: FrameLayout,
            nativeAdMob: UnifiedNativeAd
        ) {
            // Inflated without a parent, so the root's layout params are not applied here. The
            // view gets its params when it is added to frameLayout.
            val unifiedNativeAdView = context.getLayoutInflater().inflate(R.layout.admob_native_view_new, null) as UnifiedNativeAdView
            // Filled in before being attached, so the view is complete when it first appears.
            populateUnifiedNativeAdView(
                nativeAdMob,
                unifiedNativeAdView
            )
            // The old ad view is cleared first so the frame holds only one ad.
            frameLayout.removeAllViews()
            frameLayout.addView(unifiedNativeAdView)
        }

        fun populateUnifiedNativeAdView(nativeAdMob: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Set the media view.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            // Throws ClassCastException if ad_app_icon is not a CircleImageView.
            adView.iconView = adView.findViewById(R.id.ad_app_icon) as CircleImageView

            (adView.headlineView as TextView).setText(nativeAdMob.headline)

            // INVISIBLE keeps the button's space, while a missing icon is removed with GONE.
            if (nativeAdMob.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).setText(nativeAdMob.callToAction)
            }

            if (nativeAdMob.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAdMob.icon.getDrawable())
                adView.iconView.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this nativeAd.
            adView.setNativeAd(nativeAdMob)

            // Get the video controller for the ad. One will always be provided, even if the ad doesn't
            // have a video asset.
            val vc = nativeAdMob.videoController

            // Unlike NativeAdsViews, no pause call is made here. The callback only forwards the
            // end event.
            if (vc.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
            }

        }


    }

}
