/*
 * Shows current weather for a position passed in the launching intent. The position is reverse
 * geocoded to a place name, and that name drives a weather request through a WeatherPresenter. The
 * result comes back through the WeatherContract.View overrides, getWeatherdata or error, and these
 * fill the views or show a toast. A progress dialog covers the wait and is dismissed by either
 * callback or by pausing. The presenter, the last built address text and the dialog are shared
 * between the geocoding thread and the main thread.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.Clouds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.Main
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.MainWeatherModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.Weather
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.Wind
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the view side of the weather contract, so the presenter created here is handed this
 * activity to report back to.
 */
class WeatherActivity2 : AppCompatActivity(), WeatherContract.View {

    lateinit var tempTv: TextView
    lateinit var rainTv: TextView
    lateinit var windTv: TextView
    lateinit var minTemp: TextView
    lateinit var maxTempTv: TextView
    lateinit var sun_rise: TextView
    lateinit var sunSet: TextView
    lateinit var humadity: TextView
    lateinit var weatherstatus: TextView
    lateinit var windDircTv: TextView
    lateinit var placeTv: TextView
    lateinit var detailTv: TextView
    lateinit var weatherTxt: TextView
    lateinit var weatherImg: ImageView

    private val permissionsArray = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    private var permission: Permission? = null
    private val permissionsCode = 4
    var presenter: WeatherPresenter? = null
    private var mIntent: Intent? = null
    /**
     * Counts location broadcasts that carried a fix: the fixes seen while it is 0 and 1, and the
     * one seen at 3, trigger a lookup; the one at 2 and all later ones only increment it.
     */
    var request = 0


    var progressDialog: ProgressDialog? = null

    var city: String = ""
    /**
     * getAddress returns this text, which changes only when the geocoder yields area, state and
     * city together; otherwise the previous value, at first this placeholder, is returned.
     */
    var completeAddress = "Please wait for address"
    private var isServiceStarted = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather2)

        tempTv = findViewById(R.id.tempTv)
        rainTv = findViewById(R.id.rainTv)
        windTv = findViewById(R.id.windTv)
        minTemp = findViewById(R.id.minTemp)
        maxTempTv = findViewById(R.id.maxTempTv)
        sun_rise = findViewById(R.id.sun_rise)
        sunSet = findViewById(R.id.sunSet)
        humadity = findViewById(R.id.humadity)
        weatherstatus = findViewById(R.id.weatherstatus)
        windDircTv = findViewById(R.id.windDircTv)
        placeTv = findViewById(R.id.placeTv)
        detailTv = findViewById(R.id.detailTv)
        weatherTxt = findViewById(R.id.weatherTxt)
        weatherImg = findViewById(R.id.weatherImg)

        if (intent != null) {
            val lat = intent.getDoubleExtra("LAT_ADD", 0.0)
            val lon = intent.getDoubleExtra("LONG_ADD", 0.0)

            // getDoubleExtra falls back to 0.0, so a coordinate of exactly zero on either axis
            // counts as missing and skips the lookup. The lookup may go to the network, so it runs
            // off the main thread, and when it starts no weather request the error is shown.
            Thread {
                if (lat != 0.0 && lon != 0.0) {
                    getAddress(lat, lon)
                }
                if (presenter == null) runOnUiThread { error() }
            }.start()

            // Shown synchronously on the main thread, so an error callback posted from the worker
            // thread through runOnUiThread can run only after this and always finds the dialog to
            // dismiss.
            progressDialog = ProgressDialog(this@WeatherActivity2)
            progressDialog?.setMessage("Retrieving weather...")
            progressDialog?.show()
        }


    }

    /**
     * Dismissing here only hides the dialog; a result that arrives after the pause still reaches
     * getWeatherdata and fills the views.
     */
    override fun onPause() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        super.onPause()

    }

    /**
     * The argument is ignored; it simply closes the activity.
     */
    fun Finish(view: WeatherContract.View) {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Takes a View so it can act as a click handler; it goes through onBackPressed, which finishes
     * the activity.
     */
    fun gotoBack(view: View) {
        onBackPressed()
    }


    private fun setUpLocation() {
        LocalBroadcastManager.getInstance(this@WeatherActivity2).registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val locationModel = intent.extras?.get("location") as LocationModel
                    if (locationModel != null) {

                        if (locationModel.location != null) {
                            // With fixes arriving in turn, counts 0, 1 and 3 geocode and count 2
                            // does not, so at most three lookups happen however many broadcasts
                            // follow.
                            if (request <= 1) {
                                getAddress(locationModel.location!!.latitude, locationModel.location!!.longitude)
                            } else if (request == 3) {
                                getAddress(locationModel.location!!.latitude, locationModel.location!!.longitude)
                            }
                            request++
                        }
                        Log.i("AspicSpeed", "servi " + locationModel.locationSpeed)
                    }
                }
            }, IntentFilter(Utils.ACTION_LOCATION_BROADCAST)
        )
    }

    /**
     * Blocks on the geocoder, so callers run it off the main thread and any view change inside
     * goes through runOnUiThread. Only the first match is used, and an IOException is printed and
     * leaves the address and presenter unchanged.
     */
    fun getAddress(lat: Double, lng: Double): String {
        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        try {
            val addresses: List<Address>? = geocoder.getFromLocation(lat, lng, 1)
            if (addresses != null && addresses.size > 0) {
                val address = addresses[0]
                val city =
                    address.subAdminArea // Get the city from the address if available
                val state =
                    address.adminArea // Get the state from the address if available
                val area =
                    address.subLocality // Get the area from the address if available

                // Combine the components of the address when all of them are present
                if (city != null && state != null && area != null) {
                    completeAddress = "$area , $state , $city"
                    Log.d("gggg", "" + completeAddress)


                    // The place label shows only the sub-locality, not the combined address
                    // string.
                    runOnUiThread { placeTv.setText(area.toString()) }
                }
                // The weather query needs only the city.
                if (city != null) {
                    // Each successful lookup builds a new presenter that replaces the previous
                    // one, so only the latest instance is referenced. The null check in onCreate
                    // relies on this assignment happening on the same worker thread before it.
                    presenter = WeatherPresenter(this@WeatherActivity2)
                    presenter?.retrieveWeatherData(city)


                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return completeAddress
    }


    /**
     * Fills every view from one response. The temperatures are rounded with "%.0f", so a temp of
     * 23.6 shows as "24°C" and 23.4 as "23°C". The cloud value is shown in the rain field with a
     * percent sign.
     */
    override fun getWeatherdata(weatherResponse: MainWeatherModel) {
        progressDialog?.dismiss()
        Log.d("checkingWeather", "Enter")

        Log.d("checking", "hello  dt  " + weatherResponse.dt)
        Log.d("checking", "hello  cod  " + weatherResponse.cod)
        Log.d("checking", "hello  coord lat  " + weatherResponse.coord.lat)
        Log.d("checking", "hello  coord lon  " + weatherResponse.coord.lon)
        val windObj: Wind? = weatherResponse.wind
        val mainobj: Main? = weatherResponse.main
        val cloudObj: Clouds? = weatherResponse.clouds
        var listWeather: List<Weather>? = weatherResponse.weather
        var currentWeather: Weather? = null
        var icon: String? = null
        // Only the first weather entry is read; its icon code picks the image below and its
        // description fills both text views.
        if (listWeather != null) {
            currentWeather = listWeather.get(0)
            icon = currentWeather.icon

        }


        val temp =
            String.format("%.0f", mainobj?.temp)
        tempTv?.setText("$temp°C")
        rainTv?.setText((cloudObj?.all.toString()) + "%")
        windTv?.setText((windObj?.speed.toString()) + "mps")
        val tempMin =
            String.format("%.0f", mainobj?.tempMin)
        minTemp?.setText("$tempMin°C")

        val tempMax =
            String.format("%.0f", mainobj?.tempMax)

        maxTempTv?.setText("$tempMax°C")
        // Sunrise and sunset use different helpers: getTime gives a time only, while getDateTime
        // gives month, day, year and time.
        sun_rise.setText(getTime(weatherResponse.sys.sunrise.toLong()))
        sunSet.setText(getDateTime(weatherResponse.sys.sunset.toLong()))
        humadity.setText(weatherResponse.main.humidity.toString())

        // The code goes through Int before comparing as text, so a cod of 200.0 becomes 200 and
        // then "200", which counts as success.
        if (weatherResponse.cod.toInt().toString() == "200") {
            weatherstatus.setText(resources.getText(R.string.sucess))
        } else {
            weatherstatus.setText(resources.getText(R.string.error))
        }
        windDircTv.setText(weatherResponse.wind.deg.toInt().toString())

        // Codes 01 and 02 (day or night) show the sunny image, and every other listed code shows
        // cloud_thunder. A code not listed here leaves whatever image the layout already had.
        if (icon == "01d" || icon == "01n" || icon == "02d" || icon == "02n") {
            weatherImg.setImageResource((R.drawable.sunny));
        } else if (icon == "03d" || icon == "03n" || icon == "04d" || icon == "04n") {
            weatherImg.setImageResource((R.drawable.cloud_thunder));
        } else if (icon == "09d" || icon == "09n" || icon == "10d" || icon == "10n") {
            weatherImg.setImageResource((R.drawable.cloud_thunder));
        } else if (icon == "09d" || icon == "09n" || icon == "10d" || icon == "10n") {
            weatherImg.setImageResource((R.drawable.cloud_thunder));
        } else if (icon == "11d" || icon == "11n" || icon == "13d" || icon == "13n") {
            weatherImg.setImageResource((R.drawable.cloud_thunder));
        } else if (icon == "50d" || icon == "50n") {
            weatherImg.setImageResource((R.drawable.cloud_thunder));
        }


        detailTv.setText(currentWeather?.description)
        weatherTxt?.setText(currentWeather?.description)

    }

    /**
     * Dismisses the dialog and shows a short toast; the views keep their current contents.
     */
    override fun error() {
        progressDialog?.dismiss()
        Log.d("checkingWeather", "hello")
        Toast.makeText(this, "Could not load weather!", Toast.LENGTH_SHORT).show()
    }

    /**
     * The input is in seconds, so 1000 becomes 1,000,000 ms before formatting. FORMAT_SHOW_TIME
     * follows the device's locale and 12/24-hour setting.
     */
    fun getTime(time: Long): String {
        var time: Long = time
        time = time * 1000
        val s =
            DateUtils.formatDateTime(this, time, DateUtils.FORMAT_SHOW_TIME)
        DateUtils.formatDateTime(this, time, DateUtils.FORMAT_SHOW_DATE)
        return s.toString()
    }

    fun getDateTime(time: Long): String {
        val date = Date(time * 1000L) // *1000 is to convert seconds to milliseconds
        val sdf =
            SimpleDateFormat("MM dd, yyyy hh:mma")
        return sdf.format(date) + ""
    }


}
