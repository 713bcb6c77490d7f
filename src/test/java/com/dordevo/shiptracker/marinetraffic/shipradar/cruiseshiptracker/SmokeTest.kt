package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun firstLaunchOpensIntro() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertEquals(IntroActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
