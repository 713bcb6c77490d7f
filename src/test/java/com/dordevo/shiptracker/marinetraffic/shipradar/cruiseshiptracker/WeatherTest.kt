/*
 * Exercises the weather features against the local weather server that setUp points the app at.
 * The FixedGeocoder shadow replaces Geocoder, so each test picks the address a position resolves
 * to. The city (subAdminArea) chooses the weather, and the sub-locality gives the place label.
 * Answers arrive on another thread, so waitFor polls the main looper until the screen changes.
 * Covered paths: a port's weather screen, the home panel and WeatherActivity fed by
 * LocationService broadcasts, and the error toast.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portsActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.LocationModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.LocationService
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity2
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.portsFragment
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedGeocoder::class])
class WeatherTest {
    @Before
    fun setUp() {
        forgetAds()
        grantLocation()
        useWeatherStandIn()
        SplashScreen.firstTime = false
    }

    /**
     * Compares the resource id the shown drawable was created from.
     */
    private fun ImageView.shows(drawable: Int) = assertEquals(drawable, shadowOf(this.drawable).createdFromResId)

    /**
     * Opens the LIST ports screen, moves to the list page, taps row 0's weather icon and returns
     * the intent it starts.
     */
    private fun portWeather(): Intent {
        val ports = open(portsActivity::class.java, Intent(app(), portsActivity::class.java).putExtra("types", "LIST"))
        ports.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        idle()
        val rows = ports.supportFragmentManager.fragments.filterIsInstance<portsFragment>().first().recyclerView!!
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_weather).performClick()
        return nextStarted()!!
    }

    /** Starts LocationService as the host would, and lets the platform report a fix. */
    private fun fixAt(lat: Double, lng: Double) {
        // Robolectric does not run started services by itself, so LocationService is built from
        // the intent the screen queued, if there is one. A simulated location then goes to the
        // LocationManager.
        shadowOf(app()).nextStartedService?.let { Robolectric.buildService(LocationService::class.java, it).create() }
        idle()
        val locations = app().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).simulateLocation(location(lat, lng))
        idle()
    }

    @Test
    fun aPortsWeatherShowsTheFullReport() {
        FixedGeocoder.addresses = listOf(address("Valletta", "Malta", "Grand Harbour"))
        val intent = portWeather()
        assertEquals(WeatherActivity2::class.java.name, intent.component!!.className)
        // LAT_ADD carries row 0's latitude.
        assertEquals(41.316667, intent.getDoubleExtra("LAT_ADD", 0.0), 1e-9)
        val screen = open(intent)
        waitFor("the weather") { screen.text(R.id.tempTv).isNotEmpty() }
        assertEquals("Grand Harbour", screen.text(R.id.placeTv))
        assertEquals("18°C", screen.text(R.id.tempTv))
        assertEquals("17°C", screen.text(R.id.minTemp))
        assertEquals("20°C", screen.text(R.id.maxTempTv))
        assertEquals("20%", screen.text(R.id.rainTv))
        assertEquals("5.1mps", screen.text(R.id.windTv))
        assertEquals("290", screen.text(R.id.windDircTv))
        assertEquals("72", screen.text(R.id.humadity))
        // Sunrise and sunset go through different formatters, so each expected string is built the
        // same way from the server's epoch milliseconds.
        assertEquals(DateUtils.formatDateTime(screen, 1765951260000L, DateUtils.FORMAT_SHOW_TIME), screen.text(R.id.sun_rise))
        assertEquals(SimpleDateFormat("MM dd, yyyy hh:mma").format(Date(1765986540000L)), screen.text(R.id.sunSet))
        assertEquals("success", screen.text(R.id.weatherstatus))
        assertEquals("few clouds", screen.text(R.id.detailTv))
        screen.findViewById<ImageView>(R.id.weatherImg).shows(R.drawable.sunny)
        // The geocoder lookup must have run off the main thread.
        assertNotEquals(Looper.getMainLooper().thread, FixedGeocoder.lookedUpOn)

        // an address without a sub-locality still gets its city's weather
        FixedGeocoder.addresses = listOf(address("Lisbon").apply { subLocality = null })
        // The same intent is reopened after the address changed.
        val again = open(intent)
        waitFor("the weather without a sub-locality") { again.text(R.id.tempTv) == "15°C" }
    }

    @Test
    fun anUnknownCityShowsTheError() {
        FixedGeocoder.addresses = listOf(address("Atlantis"))
        val intent = portWeather()
        open(intent)
        // An unknown city makes the request fail, which shows the toast.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Could not load weather!" }

        // an address without a city asks for nothing and says so
        ShadowToast.reset()
        FixedGeocoder.addresses = listOf(address("Valletta").apply { subAdminArea = null })
        // With no city nothing is requested, yet the error toast shows and the progress dialog is
        // not left showing.
        val screen = open(intent) as WeatherActivity2
        waitFor("the error without a city") { ShadowToast.getTextOfLatestToast() == "Could not load weather!" }
        assertFalse(screen.progressDialog!!.isShowing)
    }

    @Test
    fun weatherHereReachesTheHomePanelAndTheWeatherScreen() {
        FixedGeocoder.addresses = listOf(address("Rotterdam", "South Holland", "Centrum"))
        val homeScreen = Robolectric.buildActivity(HomeScreen::class.java).setup()
        val home = homeScreen.get()
        // LocationService was started by HomeScreen. The position reaches the home panel and
        // Utils.currentLat through its broadcast.
        fixAt(51.92, 4.48)
        waitFor("the home panel") { home.text(R.id.tv_weather).isNotEmpty() }
        assertEquals("6°C", home.text(R.id.tv_weather))
        home.findViewById<ImageView>(R.id.img_weather).shows(R.drawable.cloud_thunder)
        assertEquals(51.92, Utils.currentLat, 0.0)

        home.findViewById<View>(R.id.llweather).performClick()
        // The address changes before WeatherActivity gets its position, so that screen shows the
        // Lisbon weather.
        FixedGeocoder.addresses = listOf(address("Lisbon", "Lisbon", "Alfama"))
        val weatherScreen = Robolectric.buildActivity(WeatherActivity::class.java, nextStarted()).setup()
        val screen = weatherScreen.get()
        fixAt(38.71, -9.14)
        waitFor("the weather screen") { screen.text(R.id.tempTv).isNotEmpty() }
        assertEquals("Alfama", screen.text(R.id.placeTv))
        assertEquals("15°C", screen.text(R.id.tempTv))
        assertEquals("clear sky", screen.text(R.id.weatherTxt))
        assertEquals("success", screen.text(R.id.weatherstatus))
        screen.findViewById<ImageView>(R.id.weatherImg).shows(R.drawable.sunny)

        // once closed, neither screen hears the service's fixes
        val heard = home.request to screen.request
        homeScreen.pause().stop().destroy()
        weatherScreen.pause().stop().destroy()
        val fix = LocationModel(0.0, 1.0, 1.0, location(1.0, 1.0))
        // A LocationBroadcast sent after destroy must change neither request field, which shows
        // the receivers are gone.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(Intent("LocationBroadcast").putExtra("location", fix))
        idle()
        assertEquals(heard, home.request to screen.request)
    }

    @Test
    fun homeAsksByTheCityAndShowsAFailedRequest() {
        val home = open(HomeScreen::class.java)
        FixedGeocoder.addresses = listOf(address("Atlantis", "Sea", "Deep"))
        // getAddress joins sub-locality, state and city with " , ", and also asks for the city's
        // weather. Atlantis fails, so the panel stays empty.
        assertEquals("Deep , Sea , Atlantis", home.getAddress(location(0.5, 0.5)))
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Could not load weather!" }
        assertEquals("", home.text(R.id.tv_weather))
        // without a sub-locality there is no address, but the city's weather still comes
        FixedGeocoder.addresses = listOf(address("Valletta", "Malta", "Grand Harbour").apply { subLocality = null })
        // Without a sub-locality getAddress returns an empty string, but the weather for Valletta
        // still arrives.
        assertEquals("", home.getAddress(location(35.9, 14.51)))
        waitFor("the home panel") { home.text(R.id.tv_weather) == "18°C" }
    }
}
