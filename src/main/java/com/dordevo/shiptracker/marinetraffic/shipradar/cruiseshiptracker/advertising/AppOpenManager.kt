package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.android.gms.ads.AdListener

/**
 * Shows the interstitial that InterstitialAds holds when the app comes back to the foreground
 * while ads are on. The first start of the app shows nothing.
 */
class AppOpenManager(application: Application) : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var launched = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities > 1) return
        if (!launched) {
            launched = true
            return
        }
        if (MApplication.billingHelper!!.shouldShowAds()) {
            val ad = InterstitialAds.loadInterstitialAd(activity, AdsConfig.admob_int, AdsConfig.fb_int)
            if (ad.isLoaded) {
                // The user stays where they were once the ad closes.
                ad.adListener = object : AdListener() {}
                ad.show()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
