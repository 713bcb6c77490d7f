package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.widget.TextView
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import weather.WeatherServer
import java.nio.file.Paths
import java.util.Locale

fun app() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The next activity the app started, after the main looper has run. */
fun nextStarted(): Intent? {
    idle()
    return shadowOf(app()).nextStartedActivity
}

fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

/** Opens the activity the intent names. */
fun open(intent: Intent): Activity =
    open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

fun grantLocation() = shadowOf(app()).grantPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun location(lat: Double, lng: Double, provider: String = "gps") = Location(provider).apply {
    latitude = lat
    longitude = lng
    accuracy = 5f
    time = System.currentTimeMillis()
}

/** The ad instances live in a companion object: each test starts without them. */
fun forgetAds() {
    InterstitialAds.mInterstitialAd = null
    InterstitialAds.interstitialAd_fb = null
    InterstitialAds.rewardedAd = null
}

/** Runs the main looper until the condition holds (network answers come from another thread). */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(200) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Starts the weather stand-in once and points the app's client at it. */
fun useWeatherStandIn() {
    if (System.getProperty("weather.base.url") == null) {
        val server = WeatherServer.start(0, Paths.get("stubs/weather/cities.csv"))
        System.setProperty("weather.base.url", "http://127.0.0.1:${server.address.port}/")
    }
}

fun address(city: String, state: String = "State", area: String = "Harbour") = Address(Locale.US).apply {
    subAdminArea = city
    adminArea = state
    subLocality = area
}

/** The host's geocoder, answering with the addresses a test gives. */
@Implements(Geocoder::class)
class FixedGeocoder {
    companion object {
        var addresses: List<Address> = emptyList()
        var lookedUpOn: Thread? = null
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        lookedUpOn = Thread.currentThread()
        return addresses
    }
}
