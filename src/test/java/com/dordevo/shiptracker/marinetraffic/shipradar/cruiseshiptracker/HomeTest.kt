/*
 * Checks HomeScreen's navigation. Each card and drawer item must start the expected screen or
 * outside intent. Web cards must open ociansActivity once with their page, and the wind radar must
 * embed a map sized to the display. A chosen language must be stored and reopen the screen in it,
 * and the purchase, language and exit overlays must never show together. Every check taps a view,
 * lets nextStarted run the looper, and inspects the one intent the app started. setUp turns
 * firstTime off so the purchase offer stays hidden unless a test turns it back on.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.ClinoMeterScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.CompassScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.LevelMeterScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.PressureMeterScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.ociansActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portsActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.AppStrings
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        forgetAds()
        grantLocation()
        SplashScreen.firstTime = false
    }

    /**
     * Returns the intent the click started, or null if none. Each call takes that intent off the
     * queue, so a later call sees only newer starts.
     */
    private fun tap(home: HomeScreen, id: Int): Intent? {
        home.findViewById<View>(id).performClick()
        return nextStarted()
    }

    @Test
    fun cardsDrawerAndBackDoTheirWork() {
        val home = open(HomeScreen::class.java)
        val screens = mapOf(
            R.id.clinoMeter to ClinoMeterScreen::class.java, R.id.pressureMeter to PressureMeterScreen::class.java,
            R.id.levelMeter to LevelMeterScreen::class.java, R.id.militaryCompass to CompassScreen::class.java,
            R.id.llweather to WeatherActivity::class.java
        )
        // Each card id must start the activity it maps to, matched by the intent's component class
        // name.
        for ((card, screen) in screens) assertEquals(screen.name, tap(home, card)!!.component!!.className)
        // Both port cards start the same screen; only the "types" extra tells the nearby mode from
        // the full list.
        assertEquals("NEAR_BY", tap(home, R.id.cv_NearBy)!!.getStringExtra("types"))
        assertEquals("LIST", tap(home, R.id.cv_SeaPorts)!!.getStringExtra("types"))

        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Drawer items are fired through the menu with no drawer open. Outside links are matched
        // on a fragment of their URI, not on a full address.
        menu.performIdentifierAction(R.id.nav_rate_us, 0)
        assertTrue(nextStarted()!!.data.toString().contains("details?id=" + home.packageName))
        menu.performIdentifierAction(R.id.nav_more, 0)
        assertTrue(nextStarted()!!.data.toString().contains("developer?id="))
        menu.performIdentifierAction(R.id.nav_priv_policy, 0)
        assertTrue(nextStarted()!!.data.toString().endsWith("privacy-policy.html"))
        menu.performIdentifierAction(R.id.nav_share, 0)
        assertEquals(Intent.ACTION_SEND, nextStarted()!!.action)
        // Premium shows the same purchase overlay that a first launch shows.
        menu.performIdentifierAction(R.id.nav_premium, 0)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cons_purcahse).visibility)

        val exit = home.findViewById<ConstraintLayout>(R.id.cons_exit)
        // Back while the purchase overlay is up shows the exit dialog and hides the purchase
        // overlay, so only one of them is visible.
        home.onBackPressed()
        assertEquals(View.VISIBLE, exit.visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.cons_purcahse).visibility)
        // No hides the dialog and keeps the screen; a second back followed by Yes finishes the
        // activity.
        tap(home, R.id.btnNo)
        assertEquals(View.GONE, exit.visibility)
        home.onBackPressed()
        tap(home, R.id.btnYes)
        assertTrue(home.isFinishing)
    }

    @Test
    fun webCardsOpenTheirPageOnce() {
        val home = open(HomeScreen::class.java)
        val pages = mapOf(
            R.id.searchVessel to AppStrings.SEARCH_VESSEL, R.id.viewMap to AppStrings.VIEW_MAP,
            R.id.historicalTracking to AppStrings.HISTORICAL_TRACKING, R.id.cruiseMapping to AppStrings.CRUISE_MAPPING,
            R.id.ship_schedule to AppStrings.CRUISE_SHIP_SCHEDULE, R.id.ports_schedule to AppStrings.CRUISE_PORTS_SCHEDULE,
            R.id.cv_weather to AppStrings.WEATHER_URL
        )
        // Each card's intent is opened into a real ociansActivity, and its WebView's last loaded
        // URL must equal the card's AppStrings constant.
        for ((card, url) in pages) {
            val intent = tap(home, card)!!
            // A null here proves that one tap started exactly one screen.
            assertNull("a second screen opened for $url", nextStarted())
            assertEquals(ociansActivity::class.java.name, intent.component!!.className)
            val web = open(intent).findViewById<WebView>(R.id.webView)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
        }
    }

    @Test
    fun windRadarLoadsTheWindMapSizedToTheScreen() {
        val home = open(HomeScreen::class.java)
        val intent = tap(home, R.id.cv_windradar)!!
        assertEquals("wind", intent.getStringExtra("type"))
        val radar = open(intent)
        val metrics = radar.resources.displayMetrics
        val page = shadowOf(radar.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        // The embedded markup must carry the display's pixel width and height. The space inside
        // the width quote is part of the expected text.
        assertTrue(page.data.contains("width=' ${metrics.widthPixels}' height='${metrics.heightPixels}'"))
        assertTrue(page.data.contains("overlay=wind"))
    }

    @Test
    fun choosingALanguageStoresItAndReopensTheScreenInIt() {
        val home = open(HomeScreen::class.java)
        // A drawable in slot 0 of the English label marks the language in use.
        assertNotNull(home.findViewById<TextView>(R.id.tv_English).compoundDrawables[0])
        tap(home, R.id.cv_language)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cons_lang).visibility)
        // Picking German stores "de" under selectedLang and finishes this HomeScreen; the intent
        // it starts is the reopened screen.
        val reopened = tap(home, R.id.tv_German)!!
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app()).getString("selectedLang", null))
        assertTrue(home.isFinishing)
        val german = open(reopened)
        // The label inside the searchVessel card must come out translated in the reopened screen.
        assertEquals("Schiff suchen", ((german.findViewById<View>(R.id.searchVessel) as android.view.ViewGroup).getChildAt(0) as TextView).text)
        assertNotNull(german.findViewById<TextView>(R.id.tv_German).compoundDrawables[0])
        assertNull(german.findViewById<TextView>(R.id.tv_English).compoundDrawables[0])
    }

    @Test
    fun overlaysShowOneAtATime() {
        SplashScreen.firstTime = true
        val home = open(HomeScreen::class.java)
        val purchase = home.findViewById<View>(R.id.cons_purcahse)
        val lang = home.findViewById<View>(R.id.cons_lang)
        assertEquals(View.VISIBLE, purchase.visibility)
        // A second HomeScreen opened in the same run keeps the offer hidden, so the offer shows
        // only on the first screen after firstTime is set.
        assertEquals(View.GONE, open(HomeScreen::class.java).findViewById<View>(R.id.cons_purcahse).visibility)
        tap(home, R.id.btnLater)
        assertEquals(View.GONE, purchase.visibility)
        tap(home, R.id.cv_language)
        tap(home, R.id.imgclose_lang)
        assertEquals(View.GONE, lang.visibility)
        tap(home, R.id.cv_language)
        // Back with the language panel open closes that panel and shows the exit dialog instead.
        home.onBackPressed()
        assertEquals(View.GONE, lang.visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cons_exit).visibility)
    }
}
