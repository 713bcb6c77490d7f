package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

import de.hdodenhof.circleimageview.CircleImageView

class NativeAdsViews {
    companion object {
        var adView: LinearLayout? = null
        fun populateUnifiedNativeAdView(nativeAdMob: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Set the media view.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            // Throws ClassCastException if the layout's ad_app_icon is not a CircleImageView.
            adView.iconView = adView.findViewById(R.id.ad_app_icon) as CircleImageView

            (adView.headlineView as TextView).setText(nativeAdMob.headline)

            // INVISIBLE keeps the button's space so the ad layout does not shift, while a missing
            // icon is dropped entirely with GONE.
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
            // Paused before the video check, so the ad never starts playing on its own, whether or
            // not it has video.
            vc.pause()
            // Keep video ads from playing on their own.
            if (vc.hasVideoContent()) {
                // Callbacks are attached only when the ad has video content.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoMute(isMuted: Boolean) {
                        super.onVideoMute(isMuted)
                    }

                    override fun onVideoPause() {
                        super.onVideoPause()
                    }

                    // Every play event is paused at once, so playback cannot continue even after a
                    // tap or SDK resume.
                    override fun onVideoPlay() {
                        super.onVideoPlay()
                        vc.pause()
                    }

                    // Stopped before the base handler runs, so a starting video is halted
                    // immediately.
                    override fun onVideoStart() {
                        vc.stop()
                        super.onVideoStart()
                    }

                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }

            }
        }

    }

}
