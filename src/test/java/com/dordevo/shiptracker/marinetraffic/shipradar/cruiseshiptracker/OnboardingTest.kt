/*
 * Covers the launch path. SplashScreen sends a first launch to IntroActivity. Once onboarding is
 * recorded in my_preferences, it sends the user to PrivacyPolicyScreen until showPrivacy in the
 * Marine Tracker preferences reads "no", and to HomeScreen after that. splashRoute opens a splash,
 * moves the main looper's clock ahead eight seconds and reads the screen it started. The rotation
 * test checks that a recreated splash starts its screen once, and that a splash stopped during the
 * wait starts nothing until it resumes.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.PrivacyPolicyScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding.IntroActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Before
    fun setUp() = forgetAds()

    /**
     * Writes the same flag Get Started records, as the first test asserts, so splash skips the
     * intro.
     */
    private fun onboardingDone() = app().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        .edit().putBoolean("onboarding_complete", true).apply()

    /** Splash waits 8 s, then opens what it routes to. */
    private fun splashRoute(): String? {
        open(SplashScreen::class.java)
        // idleFor moves the looper's clock forward, running delayed posts that fall due within the
        // eight seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        return nextStarted()?.component?.className
    }

    @Test
    fun firstLaunchWalksTheIntroAndGetStartedRecordsIt() {
        open(SplashScreen::class.java)
        // With no onboarding flag, the first screen splash starts is the intro.
        val intro = open(nextStarted()!!) as IntroActivity
        val pager = intro.findViewById<ViewPager>(R.id.screen_viewpager)
        val next = intro.findViewById<Button>(R.id.btn_next)
        val getStarted = intro.findViewById<Button>(R.id.btn_get_started)
        assertEquals(4, pager.adapter!!.count)
        // Two Next taps move from page 0 to 2. Get Started shows only on the last page, index 3,
        // where Next turns invisible but keeps its space.
        repeat(2) { next.performClick() }
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, getStarted.visibility)
        next.performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(View.VISIBLE, getStarted.visibility)
        assertEquals(View.INVISIBLE, next.visibility)

        pager.currentItem = 0
        // Skip jumps to the last page; idle lets its posted work settle before the page is read.
        intro.findViewById<TextView>(R.id.tv_skip).performClick()
        idle()
        assertEquals(3, pager.currentItem)
        assertEquals(View.VISIBLE, getStarted.visibility)

        getStarted.performClick()
        assertTrue(app().getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("onboarding_complete", false))
        // Get Started goes back to splash, not to home, and finishes the intro.
        assertEquals(SplashScreen::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun splashRoutesToPrivacyUntilAcceptedThenHome() {
        onboardingDone()
        assertEquals(PrivacyPolicyScreen::class.java.name, splashRoute())
        // On the privacy route, splash has subscribed to a messaging topic named after the
        // package.
        assertTrue(FirebaseMessaging.getInstance().topics.contains(app().packageName))

        // Only the value "no" sends splash to home.
        app().getSharedPreferences("Marine Tracker", Context.MODE_PRIVATE).edit().putString("showPrivacy", "no").apply()
        assertEquals(HomeScreen::class.java.name, splashRoute())
    }

    @Test
    fun acceptingThePolicyOpensHomeAndTheNextSplashGoesHome() {
        onboardingDone()
        val policy = open(PrivacyPolicyScreen::class.java)
        val web = shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView))
        assertEquals(PrivacyPolicyScreen.PRIVACY_URL, web.lastLoadedUrl)
        policy.findViewById<Button>(R.id.btnAccept).performClick()
        assertEquals("no", app().getSharedPreferences("Marine Tracker", Context.MODE_PRIVATE).getString("showPrivacy", null))
        assertEquals(HomeScreen::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(HomeScreen::class.java.name, splashRoute())
    }

    @Test
    fun splashOpensItsScreenOnceAfterARotationAndNotWhileAway() {
        onboardingDone()
        val wait = { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) }
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup()
        // recreate acts like a rotation. After the wait exactly one PrivacyPolicyScreen start is
        // queued, and the second nextStarted returns null.
        splash.recreate()
        wait()
        assertEquals(PrivacyPolicyScreen::class.java.name, nextStarted()?.component?.className)
        assertNull(nextStarted())
        // While the splash is stopped the wait passes with no start. Its screen opens only after
        // restart, resume and another wait.
        splash.pause().stop()
        wait()
        assertNull(nextStarted())
        splash.restart().resume()
        wait()
        assertEquals(PrivacyPolicyScreen::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun checkForPrivacyIsTrueOnlyForNo() {
        onboardingDone()
        val splash = open(SplashScreen::class.java)
        val prefs = app().getSharedPreferences("Marine Tracker", Context.MODE_PRIVATE)
        // Three cases: no value and "yes" give false, while "NO" gives true, so the match ignores
        // case.
        assertFalse(splash.checkForPrivacy())
        prefs.edit().putString("showPrivacy", "yes").apply()
        assertFalse(splash.checkForPrivacy())
        prefs.edit().putString("showPrivacy", "NO").apply()
        assertTrue(splash.checkForPrivacy())
    }
}
