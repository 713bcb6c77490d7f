/*
 * Robolectric tests that drive the clinometer, level, pressure and compass screens with made-up
 * sensor events and check the texts and bubble offsets those screens show. Shadow sensors are
 * added to the SensorManager before a screen opens. Each event is followed by idle, so the views
 * have updated before the asserts run.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.app
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.forgetAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.grantLocation
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.idle
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.location
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.open
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class MetersTest {
    private val sensors = app().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Before
    fun setUp() {
        forgetAds()
        // The screens keep their bubble offsets in static fields, which survive from one test to
        // the next and are reset here.
        ClinoMeterScreen.x = 0f
        ClinoMeterScreen.y = 0f
        LevelMeterScreen.x = 0f
        LevelMeterScreen.y = 0f
    }

    private fun sensor(type: Int) = ShadowSensor.newInstance(type).also { shadowOf(sensors).addSensor(it) }

    /**
     * Sends one event to every listener registered on the shadow SensorManager.
     */
    private fun feed(sensor: Sensor, vararg values: Float) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
        idle()
    }

    private fun bubble(screen: AppCompatActivity) = screen.findViewById<ImageView>(R.id.bubble)

    @Test
    fun clinometerShowsRoundedReadingsAndMovesTheBubble() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val clino = open(ClinoMeterScreen::class.java)
        assertEquals("Clino Meter", clino.supportActionBar!!.title)
        feed(accelerometer, -2.5f, 3.4f, 9.0f)
        // The expected -2 and 3 agree with Math.round, which turns -2.5 into -2 and 3.4 into 3.
        assertEquals("-2", clino.text(R.id.x_value))
        assertEquals("3", clino.text(R.id.y_value))
        assertEquals(Math.round(Math.toDegrees(Math.atan2(-2.5, 3.4))).toString(), clino.text(R.id.angle))
        // 6 and 11 are the squares 6.25 and 11.56 with the fraction dropped; x moves against the
        // sign of the reading and y moves with it.
        assertEquals(6f, bubble(clino).translationX)
        assertEquals(11f, bubble(clino).translationY)
        // the angle is that of the current reading, not of the bubble's offset
        feed(accelerometer, 0.5f, 0.5f, 9.8f)
        assertEquals("45", clino.text(R.id.angle))
        // 0.5 squared is 0.25, which drops to no step, so the bubble stays at 6.
        assertEquals(6f, bubble(clino).translationX)
    }

    @Test
    fun levelMeterAngleComesFromTheCurrentReading() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val screen = Robolectric.buildActivity(LevelMeterScreen::class.java).setup()
        val level = screen.get()
        assertEquals("Level Meter", level.supportActionBar!!.title)
        feed(accelerometer, 3f, 3f, 8f)
        assertEquals("45", level.text(R.id.angle))
        // 3 squared gives a step of 9: negative on x for a positive reading, positive on y.
        assertEquals(-9f, bubble(level).translationX)
        assertEquals(9f, bubble(level).translationY)
        // the sensor is heard only while the screen is in front
        screen.pause()
        assertFalse(shadowOf(sensors).hasListener(level))
        screen.resume()
        assertTrue(shadowOf(sensors).hasListener(level))
    }

    @Test
    fun bubbleStepsAreSquaredAndStopPastTheMargin() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val level = open(LevelMeterScreen::class.java)
        feed(accelerometer, -0.9f, -0.9f, 9.8f)
        // -0.9 squares to 0.81, too little for a step, so x stays at 0.
        assertEquals(0f, LevelMeterScreen.x)
        LevelMeterScreen.x = 249f
        LevelMeterScreen.y = -249f
        feed(accelerometer, -4f, -4f, 9f)
        // From 249, one outward step of 16, which is -4 squared, reaches 265 on each axis.
        assertEquals(265f, LevelMeterScreen.x)
        assertEquals(-265f, LevelMeterScreen.y)
        feed(accelerometer, -4f, -4f, 9f)
        // A second outward step is refused once the bubble is past the margin.
        assertEquals(265f, LevelMeterScreen.x)
        assertEquals(-265f, LevelMeterScreen.y)
        feed(accelerometer, 4f, 4f, 9f)
        // A reading of +4 moves the bubble back inward by 16, so the margin stops only outward
        // moves.
        assertEquals(249f, LevelMeterScreen.x)
        assertEquals(-249f, LevelMeterScreen.y)
        assertEquals(249f, bubble(level).translationX)
    }

    @Test
    fun pressureMeterShowsHectopascals() {
        val barometer = sensor(Sensor.TYPE_PRESSURE)
        val meter = open(PressureMeterScreen::class.java)
        assertEquals("Pressure Meter", meter.supportActionBar!!.title)
        feed(barometer, 1013.25f)
        // 1013.25 is exact in a float, so %.2f prints it without rounding.
        assertEquals("1013.25 hPa", meter.text(R.id.pressure_value))
    }

    @Test
    fun compassTurnsToTheHeadingAndShowsThePosition() {
        grantLocation()
        val locations = app().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix is set for the GPS provider, the one GPS_Class asks first.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(35.9, 14.51))
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val compass = open(CompassScreen::class.java)
        assertEquals("35.9", compass.text(R.id.lat))
        assertEquals("14.51", compass.text(R.id.lng))
        assertEquals("5.0", compass.text(R.id.acc))

        // flat, with the magnetic field along +x: the heading is west, -90° mapped to 270°
        repeat(10) {
            // Each round sends gravity straight down the z axis and a field along +x, the two
            // vectors a heading is computed from; ten rounds are fed before the azimuth is
            // compared within half a degree.
            feed(accelerometer, 0f, 0f, 9.81f)
            feed(magnetometer, 30f, 0f, -40f)
        }
        assertEquals(270f, compass.currentAzimuth, 0.5f)
        assertTrue(compass.findViewById<ImageView>(R.id.compass_dial).animation is android.view.animation.RotateAnimation)
    }

    @Test
    fun compassWithoutAPositionOffersTheSettings() {
        val compass = open(CompassScreen::class.java)
        // Without grantLocation no fix can be read, so the latitude stays empty and a dialog
        // opens.
        assertEquals("", compass.text(R.id.lat))
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // The message is the one that GPS_Class.showSettingsAlert sets.
        assertEquals(compass.getString(R.string.location_settings_prompt), prompt.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
