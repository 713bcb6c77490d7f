/*
 * Preloads full-screen ads from AdMob and Facebook Audience Network and shows them before screen
 * navigation. All state lives in three companion fields: one AdMob interstitial, one Facebook
 * interstitial and one rewarded ad, shared by every caller. The load methods create or refresh
 * those objects, and they must run before startActivity, startActivityMediation or
 * showRewardedVideo, which read the objects with !!. When an ad is shown, the target activity is
 * launched from the ad's close or dismiss listener; when no ad is ready, it is launched at once.
 * No load request is sent while the billing helper's shouldShowAds returns false.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.portsFragment

/**
 * Has no instance members; callers use the companion functions directly, so every screen shares
 * one set of ad objects.
 */
class InterstitialAds {

    companion object {
        /**
         * Log tag used by loadInterstitialAd; the Facebook methods log with the literal string
         * instead.
         */
        const val TAG = "InterstitialAds"
        /**
         * Shared Facebook interstitial, set by loadinterstitialadFb and replaced there by a fresh
         * instance whenever the current one has not finished loading.
         */
        var interstitialAd_fb: InterstitialAd? = null
        /**
         * Shared AdMob interstitial, created once by loadInterstitialAd and reused after that, so
         * the ad unit id is fixed by the first call and later adMobId values are ignored.
         */
        var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null

        /**
         * Holds the last rewarded ad created by loadRewardedVideoAd; showRewardedVideo reads it
         * with !!, so loadRewardedVideoAd must have run with ads allowed before it is called.
         */
        @SuppressLint("StaticFieldLeak")
        var rewardedAd: RewardedAd? = null

        /**
         * Starts or refreshes both interstitials and returns the shared AdMob one. The Facebook ad
         * is handled first; the AdMob object is then built on first use, and a request is sent
         * only when no ad is loaded and ads are allowed. Example: on the first call
         * mInterstitialAd is null, so it is built with adMobId, isLoaded is false, and loadAd
         * runs; a later call after loading only logs.
         */
        fun loadInterstitialAd(context: Context, adMobId: String, fbAdID: String): com.google.android.gms.ads.InterstitialAd {


            // Runs on every call, which also puts the logging-only listener back on the Facebook
            // ad.
            loadinterstitialadFb(context, fbAdID)

            if (mInterstitialAd == null) {
                Log.e(TAG, "AdMobAd null Request new Ad")
                mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
                mInterstitialAd!!.adUnitId = adMobId
            }

            if (mInterstitialAd!!.isLoaded)
            {
                Log.e(TAG, "AdMobAd loaded loaded")
            }
            else {

                // With ads disabled the AdMob object still exists but stays unloaded, so isLoaded
                // remains false and the show paths go straight to navigation.
                if (MApplication.billingHelper!!.shouldShowAds())
                {
                    mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                    Log.e(TAG, " AdMobAd newReq Intersitle")
                }
            }
            return mInterstitialAd!!

        }

        /**
         * Keeps a loaded Facebook ad and otherwise builds a new one. Case by case: null gives a
         * new instance; an existing but unloaded instance is dropped and rebuilt with adsIds,
         * which may differ from the id used before; a loaded instance is kept. loadAd is called on
         * a new instance only when ads are allowed.
         */
        fun loadinterstitialadFb(context: Context, adsIds: String): InterstitialAd {
            if (interstitialAd_fb == null)
            {
                interstitialAd_fb = InterstitialAd(context, adsIds)
                if (MApplication.billingHelper!!.shouldShowAds()) {
                    interstitialAd_fb!!.loadAd()
                }
                Log.d("InterstitialAds", "== facebook request ads $adsIds")
            }
            else {
                if (interstitialAd_fb!!.isAdLoaded) {
                    Log.d("InterstitialAds", "facebook Already loaded")
                } else {
                    interstitialAd_fb = InterstitialAd(context, adsIds)
                    if (MApplication.billingHelper!!.shouldShowAds()) {
                        interstitialAd_fb!!.loadAd()
                    }
                    Log.d("InterstitialAds", "facebook else request")
                }
            }

            // This listener only logs. startActivityMediation replaces it with one that navigates
            // on dismiss.
            interstitialAd_fb!!.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    Log.d("InterstitialAds", "Displayed")
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    Log.d("InterstitialAds", "Dismissed")
                }

                override fun onError(ad: Ad, adError: AdError) {
                    Log.d("InterstitialAds", "Errors")
                }

                override fun onAdLoaded(ad: Ad) {
                    Log.d("InterstitialAds", "Loaded")
                }

                override fun onAdClicked(ad: Ad) {
                    Log.d("InterstitialAds", "Clicked update")
                }

                override fun onLoggingImpression(ad: Ad) {
                    Log.d("InterstitialAds", "Impression  update")
                }

            })
            return interstitialAd_fb!!
        }

        /**
         * Navigates to newIntent, showing the AdMob interstitial first when showAd is true and an
         * ad is loaded. With finish true, the current activity is closed right after the launch.
         * When the ad is shown, navigation waits for onAdClosed; when nothing is loaded,
         * navigation happens here. mInterstitialAd must be non-null whenever showAd is true.
         */
        fun startActivity(context: Activity, newIntent: Intent, finish: Boolean, showAd: Boolean) {
            if (showAd) {
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                } else {
                    if (finish) {
                        context.startActivity(newIntent)
                        context.finish()
                    } else {
                        context.startActivity(newIntent)
                    }
                }
                // The listener is replaced on every call with showAd true, so only the latest
                // call's intent and finish flag are used when the ad closes.
                mInterstitialAd!!.adListener = (object : AdListener() {

                    override fun onAdClosed() {
                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                })
            } else {
                if (finish) {
                    context.startActivity(newIntent)
                    context.finish()
                } else {
                    context.startActivity(newIntent)
                }
            }

        }

        /**
         * Shows an interstitial chosen by config, then continues navigation. config sets the
         * order: "A" AdMob only, "F" Facebook only, "FA" AdMob then Facebook, "AF" Facebook then
         * AdMob, "NO" no ad, and any other value acts much like "A". eventName "empty" means there
         * is no screen to open: the activity only finishes when finish is true. Any other
         * eventName launches newIntent, then finishes when finish is true. This rule runs
         * immediately when no ad is ready, or from the listener of the ad shown.
         */
        fun startActivityMediation(
            context: Activity,
            newIntent: Intent,
            config: String,
            eventName: String,
            finish: Boolean
        ) {
            Log.d("ConfigType", "Recive  $config")
            when (config) {
                "A" -> {
                    Log.d("ConfigType", "Recive  $config")
                    // If mInterstitialAd is null, the !! throws NullPointerException and the catch
                    // below navigates without an ad. In that branch a non-empty eventName launches
                    // newIntent but never finishes the activity, whatever finish says.
                    try {
                        if (mInterstitialAd!!.isLoaded) {
                            mInterstitialAd!!.show()
                        } else {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {

                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }
                    } catch (e: NullPointerException) {
                        if (eventName == "empty") {
                            if (finish) {
                                context.finish()
                            }
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    // Uses ?. so that with a null AdMob object no listener is set and nothing
                    // throws after the catch above.
                    mInterstitialAd?.adListener = (object : AdListener() {

                        override fun onAdClosed() {

                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                    })

                }
                "NO" -> {
                    // Skips ads and applies the navigation rule at once.
                    Log.d("ConfigType", "Recive  $config")
                    if (eventName == "empty") {
                        if (finish) {
                            context.finish()
                        }
                    } else {
                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }
                }
                "F" -> {

                    Log.d("ConfigType", "Recive  $config")

                    // An invalidated Facebook ad can no longer be shown, so both flags are
                    // checked. interstitialAd_fb must already exist from one of the load methods.
                    if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                        interstitialAd_fb!!.show()
                    } else {
                        if (eventName == "empty") {
                            if (finish) {
                                context.finish()
                            }
                        } else {
                            if (finish) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }
                    }


                    // Set on every call in this branch, even when nothing was shown, so a later
                    // dismissal runs this call's navigation rule; the other callbacks do nothing.
                    interstitialAd_fb!!.setAdListener(object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad) {

                        }

                        override fun onInterstitialDismissed(ad: Ad) {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        override fun onError(ad: Ad, adError: AdError) {

                        }

                        override fun onAdLoaded(ad: Ad) {

                        }

                        override fun onAdClicked(ad: Ad) {

                        }

                        override fun onLoggingImpression(ad: Ad) {

                        }

                    })
                }
                "FA" -> {
                    Log.d("ConfigType", "Recive  $config")
                    // AdMob is tried first; Facebook is only the fallback when AdMob has nothing
                    // loaded.
                    if (mInterstitialAd!!.isLoaded) {
                        mInterstitialAd!!.show()
                    } else {
                        if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                            interstitialAd_fb!!.show()
                        } else {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }


                        // Set only on the Facebook fallback path; if AdMob showed, the Facebook
                        // object keeps whatever listener it had before.
                        interstitialAd_fb!!.setAdListener(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {

                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                if (eventName == "empty") {
                                    if (finish) {
                                        context.finish()
                                    }
                                } else {
                                    if (finish){
                                        context.startActivity(newIntent)
                                        context.finish()
                                    }else{
                                        context.startActivity(newIntent)
                                    }
                                }
                            }

                            override fun onError(ad: Ad, adError: AdError) {

                            }

                            override fun onAdLoaded(ad: Ad) {

                            }

                            override fun onAdClicked(ad: Ad) {

                            }

                            override fun onLoggingImpression(ad: Ad) {

                            }

                        })
                    }
                    // The AdMob listener is set in every "FA" call, whichever network showed an
                    // ad, if any.
                    mInterstitialAd!!.adListener = (object : AdListener() {

                        override fun onAdClosed() {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                    })
                }
                "AF" -> {
                    Log.d("ConfigType", "Recive  $config")
                    // Facebook is tried first here, and an exception from its show() is caught and
                    // printed.
                    if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                        try {
                            interstitialAd_fb!!.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // AdMob is the fallback when Facebook has no valid loaded ad.
                        if (mInterstitialAd!!.isLoaded) {
                            mInterstitialAd!!.show()
                        } else {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        // Set only on the AdMob fallback path, so a Facebook show leaves the AdMob
                        // listener from an earlier call in place.
                        mInterstitialAd!!.adListener = (object : AdListener() {

                            override fun onAdClosed() {
                                if (eventName == "empty") {
                                    if (finish) {
                                        context.finish()
                                    }
                                } else {
                                    if (finish) {
                                        context.startActivity(newIntent)
                                        context.finish()
                                    } else {
                                        context.startActivity(newIntent)
                                    }
                                }
                            }


                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                        })
                    }
                    // The Facebook listener is set in every "AF" call.
                    interstitialAd_fb!!.setAdListener(object : InterstitialAdListener {


                        override fun onInterstitialDisplayed(ad: Ad) {

                        }

                        override fun onInterstitialDismissed(ad: Ad) {
                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        override fun onError(ad: Ad, adError: AdError) {

                        }

                        override fun onAdLoaded(ad: Ad) {

                        }

                        override fun onAdClicked(ad: Ad) {

                        }

                        override fun onLoggingImpression(ad: Ad) {

                        }

                    })
                }
                else -> {
                    // Same flow as "A" but without the null guard, so mInterstitialAd must already
                    // exist.
                    Log.d("ConfigType", "Recive  $config")
                    if (mInterstitialAd!!.isLoaded) {
                        mInterstitialAd!!.show()
                    } else {
                        if (eventName == "empty") {
                            if (finish) {
                                context.finish()
                            }
                        } else {
                            if (finish) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }
                    }
                    mInterstitialAd!!.adListener = (object : AdListener() {

                        override fun onAdClosed() {

                            if (eventName == "empty") {
                                if (finish) {
                                    context.finish()
                                }
                            } else {

                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                    })
                }
            }
        }

        /**
         * Creates a new RewardedAd on every call while ads are allowed, replacing the previous
         * one, and requests an ad for it. A successful load sets portsFragment.isrewardLoad to
         * true; a failure is only logged. With ads disabled nothing is created and rewardedAd
         * keeps its earlier value.
         */
        public fun loadRewardedVideoAd(context: Context, rewardId: String) {

            if (MApplication.billingHelper!!.shouldShowAds()) {

                rewardedAd = RewardedAd(context, rewardId)
                rewardedAd!!.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {

                    override fun onRewardedAdLoaded() {

                        // The flag is only ever set to true in this class, never reset.
                        portsFragment.isrewardLoad = true

                        Log.d("TAG", "The rewarded ad mmmmm't loaded yet.")
                    }

                    override fun onRewardedAdFailedToLoad(errorCode: Int) {

                        Log.d("TAG", "The rewarded ad Not Available Try Later.")
                    }
                })
            }

        }

        /**
         * Shows the rewarded ad and opens intent as the reward; with ads disabled, intent opens
         * directly. stopAds is captured by the callbacks and records whether the reward already
         * opened the screen, so the reload failure handler does not open it again. Every fallback
         * calls startActivityMediation with "A", an eventName of "" (not "empty") and finish
         * false, so it launches intent without finishing the activity, after an AdMob interstitial
         * if one is loaded. context must be an Activity on the show and fallback paths because of
         * the casts.
         */
        fun showRewardedVideo(context: Context, intent: Intent) {
            var stopAds = false

            if (MApplication.billingHelper!!.shouldShowAds()) {
                if (rewardedAd!!.isLoaded && rewardedAd != null) {
                    val adCallback = object : RewardedAdCallback() {
                        override fun onRewardedAdOpened() {}
                        override fun onRewardedAdClosed() {
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                            // The same RewardedAd is reloaded after close so a later call can show
                            // it again. If the reload fails, a toast appears and, unless the reward
                            // already launched the intent, the interstitial path runs.
                            rewardedAd!!.loadAd(AdRequest.Builder().build(),
                                object : RewardedAdLoadCallback() {
                                    override fun onRewardedAdLoaded() {
                                        Log.d("TAG", "The rewarded ad mmm't loaded yet.")
                                    }
                                    override fun onRewardedAdFailedToLoad(errorCode: Int) {
                                        Toast.makeText(context,
                                            "The rewarded ad Not Available Try Later",
                                            Toast.LENGTH_SHORT).show()
                                        if (!stopAds) startActivityMediation(
                                            context as Activity,
                                            intent,
                                            "A",
                                            "",
                                            false
                                        )
                                        stopAds = false
                                    }
                                })
                        }

                        // Opening intent here makes the reward the path to the next screen.
                        // Example: the user watches to the end, so stopAds becomes true and intent
                        // opens; on close the ad is reloaded, and if that reload fails only the
                        // toast appears.
                        override fun onUserEarnedReward(rewardItem: RewardItem) {
                            stopAds = true
                            context.startActivity(intent)
                        }
                        // There are two failure-to-show callbacks, one with an int code and one
                        // with an AdError; both fall back to the interstitial path.
                        override fun onRewardedAdFailedToShow(errorCode: Int) {
                            Toast.makeText(context,
                                "The rewarded ad Not Available Try Later",
                                Toast.LENGTH_SHORT).show()
                            startActivityMediation(context as Activity, intent, "A", "", false)
                            stopAds = false
                        }
                        // This variant falls back without a toast, then calls the base
                        // implementation.
                        override fun onRewardedAdFailedToShow(adError: com.google.android.gms.ads.AdError?) {
                            startActivityMediation(context as Activity, intent, "A", "", false)
                            super.onRewardedAdFailedToShow(adError)
                        }

                    }
                    // Navigation now depends on the callbacks above; nothing opens at this point.
                    rewardedAd!!.show(context as Activity, adCallback)
                } else {
                    // When no ad is ready, only a new load is requested on the existing object. A
                    // successful load shows and opens nothing, so the user must trigger this
                    // method again; a failed load shows the toast and falls back to the
                    // interstitial path.
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                    rewardedAd!!.loadAd(AdRequest.Builder().build(),object : RewardedAdLoadCallback(){
                        override fun onRewardedAdLoaded() {

                        }
                        override fun onRewardedAdFailedToLoad(errorCode: Int) {
                            Toast.makeText(context,
                                "The rewarded ad Not Available Try Later",
                                Toast.LENGTH_SHORT).show()
                            startActivityMediation(context as Activity, intent, "A", "", false)
                            stopAds = false
                        }
                    })

                }
            }else{
                // With ads disabled the reward step is skipped and intent opens at once.
                context.startActivity(intent)
            }
        }

    }
}
