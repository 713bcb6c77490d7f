/*
 * Drives the remove-ads flow under Robolectric in three cases: tapping the purchase offer on
 * HomeScreen, a purchase stored directly through BillingUtilsIAP, and a purchase tried while
 * billing is not ready. setUp clears the ad companions and grants location, then runs the main
 * looper so queued setup work finishes before any screen opens.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.view.View
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.ClinoMeterScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.MApplication
import com.online.capital.tech.storiessaver.advertising.BillingUtilsIAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @Before
    fun setUp() {
        forgetAds()
        grantLocation()
        idle()
    }

    @Test
    fun removeAdsStartsThePurchaseAndTheStoreAnswersUnpaid() {
        // Setting firstTime before HomeScreen opens is what makes the purchase overlay start
        // visible, as the next assertion checks.
        SplashScreen.firstTime = true
        val home = open(HomeScreen::class.java)
        val offer = home.findViewById<View>(R.id.cons_purcahse)
        assertEquals(View.VISIBLE, offer.visibility)
        home.findViewById<View>(R.id.btnPurchase).performClick()
        idle()
        assertEquals(View.GONE, offer.visibility)
        // The store answers the purchase with a failure, so the toast carries its error text and
        // ads stay on.
        assertEquals("other errors", ShadowToast.getTextOfLatestToast())
        assertTrue(MApplication.billingHelper!!.shouldShowAds())
    }

    @Test
    fun aStoredPurchaseTurnsAdsOff() {
        // the store stand-in never sells: the purchase is stored here, by the test
        BillingUtilsIAP.setPurchased(true, app())
        // The helper reads the stored flag before any activity opens, so the answer does not
        // depend on a screen.
        assertFalse(MApplication.billingHelper!!.shouldShowAds())
        val home = open(HomeScreen::class.java)
        assertEquals(View.GONE, home.findViewById<View>(R.id.native_container).visibility)
        // The interstitial object exists once HomeScreen opens, but for a purchaser it must not
        // have loaded.
        assertFalse(InterstitialAds.mInterstitialAd!!.isLoaded)
        home.findViewById<View>(R.id.clinoMeter).performClick()
        val clino = open(nextStarted()!!)
        assertEquals(ClinoMeterScreen::class.java, clino.javaClass)
        assertEquals(View.GONE, clino.findViewById<View>(R.id.native_container).visibility)
    }

    @Test
    fun purchaseBeforeTheStoreIsReadyAsksToWait() {
        val home = open(HomeScreen::class.java)
        // Readiness is cleared only after HomeScreen opens, because opening it may set it, so
        // purchase must show just the wait toast.
        BillingUtilsIAP.isBillingReady = false
        MApplication.billingHelper!!.purchase(home, home.getString(R.string.PURCHASE_ID))
        assertEquals("Wait A while, then try again", ShadowToast.getTextOfLatestToast())
        // Running the looper lets the billing connection finish, which sets readiness back to
        // true.
        idle()
        assertTrue(BillingUtilsIAP.isBillingReady)
    }
}
