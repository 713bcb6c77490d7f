/*
 * Robolectric tests of the ad layer: banners, native ads, interstitials, a rewarded ad, and the
 * interstitial shown on return from the background. Each test starts from forgetAds with location
 * granted, and loaders run to completion with idle before views are inspected. The tests treat an
 * empty ad id as one that fails to load and any other id as one that loads, which is how they
 * reach the fallback paths.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.ClinoMeterScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.CompassScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdMobNative
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.BannerAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.FacebookNative
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.online.capital.tech.storiessaver.advertising.BillingUtilsIAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var hostScreen: ActivityController<Activity>
    private lateinit var host: Activity
    /**
     * Target of every navigation check: the started intent's class is compared with HomeScreen.
     */
    private val next = Intent(app(), HomeScreen::class.java)

    @Before
    fun setUp() {
        forgetAds()
        grantLocation()
        SplashScreen.firstTime = false
        // A bare Activity gives the loaders a context and counts among the started screens in the
        // background check.
        hostScreen = Robolectric.buildActivity(Activity::class.java).setup()
        host = hostScreen.get()
    }

    /**
     * Returns the last child, which is the view a loader added after any views the layout already
     * held.
     */
    private fun onlyChild(container: View) = (container as android.view.ViewGroup).getChildAt(container.childCount - 1)

    @Test
    fun screensShowBannerNativeAndInterstitialAdsAndTheAppOpenAd() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup()
        idle()
        // A CardView here is the view type that the Facebook loader produces in
        // nativeAdsFollowTheirConfigAndFallBack.
        assertTrue(onlyChild(home.get().findViewById(R.id.native_container)) is CardView)
        // the loaded interstitial is shown, then the next screen opens
        assertTrue(InterstitialAds.mInterstitialAd!!.isLoaded)
        home.get().findViewById<View>(R.id.clinoMeter).performClick()
        // Showing the interstitial uses it up, so it reads as not loaded right after the click.
        assertFalse(InterstitialAds.mInterstitialAd!!.isLoaded)
        val clinoScreen = Robolectric.buildActivity(ClinoMeterScreen::class.java, nextStarted()).setup()
        idle()
        val clino = clinoScreen.get()
        val banner = clino.findViewById<RelativeLayout>(R.id.banner_main)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(onlyChild(banner) is com.google.android.gms.ads.AdView)
        val admobNative = onlyChild(clino.findViewById(R.id.native_container)) as UnifiedNativeAdView
        assertEquals("Test Ad: Marine gear", (admobNative.headlineView as TextView).text)

        val compassScreen = Robolectric.buildActivity(CompassScreen::class.java).setup()
        idle()
        val compass = compassScreen.get()
        assertTrue(onlyChild(compass.findViewById(R.id.banner_main)) is com.facebook.ads.AdView)
        val fbNative = onlyChild(compass.findViewById(R.id.native_container)) as CardView
        assertEquals("Test Ad: Harbour supplies", fbNative.findViewById<TextView>(R.id.tvAdTitle).text)
        assertTrue(InterstitialAds.mInterstitialAd!!.isLoaded)

        // back from the background, the app-open ad shows and the user stays where they were
        for (screen in listOf(hostScreen, clinoScreen, compassScreen, home)) screen.pause().stop()
        // Every started screen, the host included, must stop: AppOpenManager acts only when its
        // started count goes from 0 to 1, and it skips the very first start.
        idle()
        home.restart().start().resume()
        idle()
        // The ad was shown, and its empty AdListener starts nothing, so no new screen is on
        // record.
        assertFalse(InterstitialAds.mInterstitialAd!!.isLoaded)
        assertNull(nextStarted())
    }

    @Test
    fun interstitialMediationAlwaysNavigates() {
        // Runs all 48 combinations: six codes, loaded or unloaded ads, two events and the finish
        // flag.
        for (config in listOf("A", "F", "FA", "AF", "NO", "other")) for (loaded in listOf(true, false)) {
            for (event in listOf("", "empty")) for (finish in listOf(true, false)) {
                forgetAds()
                val from = Robolectric.buildActivity(Activity::class.java).setup().get()
                val id = if (loaded) "unit" else ""
                InterstitialAds.loadInterstitialAd(from, id, id)
                idle()
                InterstitialAds.startActivityMediation(from, next, config, event, finish)
                val started = nextStarted()
                val case = "$config loaded=$loaded event='$event' finish=$finish"
                // Only the event "empty" keeps the next screen from opening; whether an ad showed
                // makes no difference.
                val opens = event != "empty"
                assertEquals(case, if (opens) HomeScreen::class.java.name else null, started?.component?.className)
                assertEquals(case, finish, from.isFinishing)
                // Here FA and AF read the other way round from the banner and native codes: FA
                // shows the AdMob ad and AF the Facebook one, while NO shows neither and an
                // unknown code shows AdMob.
                val admobShown = loaded && config in listOf("A", "FA", "other")
                val fbShown = loaded && config in listOf("F", "AF")
                // A shown ad is used up, and an ad that was not shown stays loaded.
                assertEquals(case, loaded && !admobShown, InterstitialAds.mInterstitialAd!!.isLoaded)
                assertEquals(case, loaded && !fbShown, InterstitialAds.interstitialAd_fb!!.isAdLoaded)
            }
        }
        // "A" before any interstitial was made still navigates
        forgetAds()
        InterstitialAds.startActivityMediation(host, next, "A", "", false)
        assertEquals(HomeScreen::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aRewardOpensTheScreenOnceEvenWhenTheNextAdFails() {
        InterstitialAds.loadInterstitialAd(host, "", "")
        // The rewarded ad loads the first time and fails with no fill on every later request, so
        // the reload after the reward fails.
        InterstitialAds.rewardedAd = object : RewardedAd(host, "unit") {
            var loads = 0
            override fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) =
                if (loads++ == 0) super.loadAd(request, callback) else callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
        }
        InterstitialAds.rewardedAd!!.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {})
        idle()
        InterstitialAds.showRewardedVideo(host, next)
        assertEquals(HomeScreen::class.java.name, nextStarted()!!.component!!.className)
        // A second nextStarted of null proves that the failed reload did not open the screen
        // again.
        assertNull(nextStarted())
    }

    @Test
    fun bannersFollowTheirConfigAndFallBack() {
        fun banner(config: String, fbId: String = "fb"): RelativeLayout {
            // Starting GONE shows whether the loader made the banner visible.
            val layout = RelativeLayout(host).apply { visibility = View.GONE }
            BannerAds.loadFbBannerAd(host, layout, com.facebook.ads.AdSize.BANNER_HEIGHT_50, fbId, config)
            idle()
            return layout
        }
        assertEquals(0, banner("NO").childCount)
        assertEquals(0, banner("unknown").childCount)
        banner("A").let { assertEquals(View.VISIBLE, it.visibility); assertTrue(onlyChild(it) is com.google.android.gms.ads.AdView) }
        assertTrue(onlyChild(banner("F")) is com.facebook.ads.AdView)
        // Facebook fails: "FA" goes on to AdMob, "F" only swaps the view in
        banner("FA", fbId = "").let { assertEquals(View.VISIBLE, it.visibility); assertTrue(onlyChild(it) is com.google.android.gms.ads.AdView) }
        assertEquals(View.GONE, banner("F", fbId = "").visibility)
        // AdMob fails: "AF" goes on to Facebook
        AdsConfig.banner_admob = ""
        try {
            assertTrue(onlyChild(banner("AF")) is com.facebook.ads.AdView)
            assertTrue(onlyChild(banner("A")) is com.google.android.gms.ads.AdView)
        } finally {
            AdsConfig.banner_admob = "ca-app-pub-3940256099942544/6300978111"
        }
    }

    @Test
    fun nativeAdsFollowTheirConfigAndFallBack() {
        fun native(config: String, med: Boolean = true, fbId: String = "fb", admobId: String = "admob"): View? {
            val container = FrameLayout(host)
            AdMobNative.loadAdMobNative(host, container, med, false, config, fbId, admobId)
            idle()
            // A null result means the loader set the container GONE, since a new FrameLayout
            // starts VISIBLE.
            return if (container.visibility == View.VISIBLE) onlyChild(container) else null
        }
        assertNull(native("NO"))
        assertTrue(native("A") is UnifiedNativeAdView)
        assertTrue(native("F") is CardView)
        // AdMob fails on the empty id, so onAdFailedToLoad hides the container; with med true and
        // code AF it then calls the Facebook loader with med false and code F, which shows its
        // CardView.
        assertTrue(native("AF", admobId = "") is CardView)
        // FA starts with Facebook and falls back to AdMob when the Facebook id is empty.
        assertTrue(native("FA", fbId = "") is UnifiedNativeAdView)
        // With med false there is no fallback, so a failing first network leaves the container
        // hidden.
        assertNull(native("AF", med = false, admobId = ""))
        assertNull(native("FA", med = false, fbId = ""))
        // with ads off the Facebook loader shows no placeholder either
        BillingUtilsIAP.setPurchased(true, app())
        val container = FrameLayout(host)
        FacebookNative.loadFbNativeAd(host, container, true, "F", "fb")
        idle()
        assertEquals(View.GONE, container.visibility)
    }
}
