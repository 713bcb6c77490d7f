/*
 * Shows current weather for the device's location. onCreate binds the views, shows a progress
 * dialog and prepares the LocationService intent. Each onResume checks Google Play services and
 * location permissions; once both pass, it starts the service and registers a local broadcast
 * receiver a single time. Location fixes arriving through that receiver are reverse-geocoded, and
 * a found city is handed to a WeatherPresenter, which answers through getWeatherdata or error.
 * onDestroy undoes the service start and the receiver registration, guarded by the same
 * isServiceStarted flag.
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
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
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
 * Implements WeatherContract.View, so the presenter calls back into getWeatherdata on success and
 * into error on failure.
 */
class WeatherActivity : AppCompatActivity(),WeatherContract.View {
    lateinit var tempTv: TextView
    lateinit var rainTv:TextView
    lateinit var windTv:TextView
    lateinit var minTemp:TextView
    lateinit var sun_rise:TextView
    lateinit var sunSet:TextView
    lateinit var humadity:TextView
    lateinit var maxTempTv:TextView
    lateinit var weatherstatus:TextView
    lateinit var windDircTv:TextView
    var city: String = ""


    /**
     * Returned by getAddress; keeps this placeholder text until a lookup yields all three address
     * parts.
     */
    var completeAddress: String = "Please wait for address"
    /**
     * Stops a second service start or receiver registration across repeated onResume calls, and
     * tells onDestroy whether there is anything to undo.
     */
    private var isServiceStarted: Boolean = false
    private lateinit var mIntent: Intent
    private var receiver: BroadcastReceiver? = null
lateinit var placeTv: TextView
    lateinit var detailTv: TextView
    /**
     * Counts broadcasts that carried a location; the receiver uses it to pick which fixes trigger
     * an address lookup.
     */
    var request = 0
    var progressDialog: ProgressDialog? = null
    var presenter: WeatherPresenter? = null
lateinit var weatherTxt: TextView
lateinit var weatherImg: ImageView

    private lateinit var permission: Permission
    private val permissionsArray = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Request code passed to Permission together with the coarse and fine location permissions.
     */
    private val permissionsCode = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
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

            // The dialog is created only here. Once onPause or a weather callback dismisses it, it
            // is not shown again for this activity instance.
            progressDialog =
                ProgressDialog(this)
            progressDialog!!.setMessage("Retrieving weather...")
            progressDialog!!.show()
        }
        // Built once so that onDestroy stops the same service intent that getLocationUpdates
        // started.
        mIntent = Intent(applicationContext, LocationService::class.java)
        permission = Permission(this, permissionsArray, permissionsCode)


    }

    override fun onPause() {
        progressDialog?.dismiss()
        super.onPause()
    }
    fun Finish(view: View) {
       finish()

    }
    override fun onBackPressed() {
       // Finishes directly without calling the superclass; gotoBack also ends up here.
       finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The service is stopped, and the receiver removed, only if this activity started them.
        if (isServiceStarted) {
            // receiver is non-null here because isServiceStarted becomes true only after
            // setUpLocation has assigned it.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
            stopService(mIntent)
            Log.e("Speedo", "Stop Service")
            isServiceStarted = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a permission prompt, so a newly granted
        // permission is picked up here.
        checkGooglePlayServices()
    }

    private fun checkGooglePlayServices() {
        if (isGooglePlayServicesAvailable()) {
            if (permission.checkPermissions())
                getLocationUpdates()
            else
                permission.requestPermissions()

        }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status))
                // A resolvable error shows the Play services dialog with request code 2404. False
                // is still returned, so location updates wait for a later resume.
                googleApiAvailability.getErrorDialog(this, status, 2404)?.show()
            return false
        }
        return true
    }


    private fun getLocationUpdates() {
        // Once the service is running, calls from later resumes do nothing.
        if (!isServiceStarted) {
            startService(mIntent)
            Log.e("Speedo", "Start Service")
            setUpLocation()
            isServiceStarted = true
        }
    }

    private fun setUpLocation() {
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                // Each broadcast carries a LocationModel under the location extra; its speed is
                // only logged.
                val model = intent.extras!!["location"] as LocationModel
                val location = model.location
                if (location != null) {
                    // only the first two fixes and the fourth one trigger an address lookup
                    if (request <= 1)
                        getAddress(location.latitude, location.longitude)
                    else if (request == 3) getAddress(location.latitude, location.longitude)
                    // Incremented only when a location is present, so a fix without one does not
                    // use up a lookup slot; once the count passes 3, no further lookups run.
                    request++
                }
                Log.i("AspicSpeed","servi ${model.locationSpeed}")
            }
        }.also { receiver = it }, IntentFilter(Utils.ACTION_LOCATION_BROADCAST))
    }

    fun getAddress(lat: Double, lng: Double): String {
        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        try {
            // Asks for at most one result; a null or empty list falls through to the final return
            // of the current completeAddress.
            val addresses: List<Address>? = geocoder.getFromLocation(lat, lng, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val city = addresses.get(0).subAdminArea
                val state = addresses.get(0).adminArea
                val area = addresses.get(0).subLocality


                // All three address parts must be present to build the address. Otherwise
                // completeAddress keeps its previous value. Weather needs only the city.
                if (city != null && state != null && area != null) {
                    // The order is area, state, city: area A, state B and city C give "A , B , C".
                    completeAddress = "$area" + " , " + "$state" + " , " + "$city"
                    Log.d("gggg", "" + completeAddress)

                    // placeTv shows the subLocality value, which is held in area.
                    placeTv.text = area.toString()
                }
                if (city != null) {
                    // Each lookup that finds a city builds a fresh presenter and starts another
                    // request, so up to three weather loads can arrive, each refreshing the views.
                    presenter =
                        WeatherPresenter(
                            this
                        )
                    presenter?.retrieveWeatherData(city)
                }

                return completeAddress
            }
        } catch (ex: IOException) {
            // A geocoder I/O failure is only printed: no weather request is made and the previous
            // completeAddress is returned.
            ex.printStackTrace()
        }

        return completeAddress
    }

    override fun getWeatherdata(weatherResponse: MainWeatherModel) {
        progressDialog?.dismiss()
        Log.d("checkingWeather", "Enter")
        Log.d("checking","hello  dt  "+weatherResponse.dt)
        Log.d("checking","hello  cod  "+weatherResponse.cod)
        Log.d("checking","hello  coord lat  "+weatherResponse.coord.lat)
        Log.d("checking","hello  coord lon  "+weatherResponse.coord.lon)



        val wind: Wind? =weatherResponse.wind
        val main: Main? =weatherResponse.main
        val clouds: Clouds? =weatherResponse.clouds
        val weather: List<Weather>? = weatherResponse.weather
        // Only the first entry of the weather list feeds the icon and the description.
        val currentWeather:  Weather? =if (weather != null) {
            weather[0]
        } else {
            null
        }
        // %.0f rounds to a whole degree, so a temp of 21.6 shows as 22°C.
        tempTv.text = "${String.format("%.0f",main?.temp)}"+"°"+"C"
        // rainTv shows cloud cover from clouds.all, so 40 becomes 40%.
        rainTv.text = "${clouds?.all.toString()}"+"%"
        windTv.text = "${wind?.speed.toString()}"+"mps"
        minTemp.text =  "${String.format("%.0f",main?.tempMin)}"+"°"+"C"
        maxTempTv.text =   "${String.format("%.0f",main?.tempMax)}"+"°"+"C"
        // sunrise arrives in seconds and is scaled to milliseconds for getTime, so 3600 becomes
        // 3600000.
        sun_rise.text =  getTime(weatherResponse.sys.sunrise.toLong() * 1000L)
        // getDateTime takes seconds and scales them itself, so this value is passed unscaled.
        sunSet.text =  getDateTime(weatherResponse.sys.sunset.toLong())
        humadity.text = weatherResponse.main.humidity.toString()
        // cod is converted with toInt and back to text before the comparison with "200"; any other
        // result shows the error string.
        if (weatherResponse.cod.toInt().toString()=="200"){
            weatherstatus.text = resources.getText(R.string.sucess)
        }else{
            weatherstatus.text = getString(R.string.error)
        }
        // toInt drops any fractional part of the direction in degrees, so 247.5 shows as 247.
        windDircTv.text = weatherResponse.wind.deg.toInt().toString()


// Icon codes are checked in day/night pairs. Only the 01 and 02 codes pick the sunny image, and
// every other listed code picks cloud_thunder. equals on a null icon gives false, so a missing
// weather entry or an unlisted code leaves the image as it was.
if ((currentWeather?.icon.equals("01d") or (currentWeather?.icon.equals("01n")) or (currentWeather?.icon.equals("02d")) or (currentWeather?.icon.equals("02n")))){
    //Clear sky or Few clouds
    weatherImg.setImageResource(R.drawable.sunny)
} else if ((currentWeather?.icon.equals("03d") or (currentWeather?.icon.equals("03n")) or (currentWeather?.icon.equals("04d")) or (currentWeather?.icon.equals("04n")))) {
    //Scattered clouds or BrOken Clouds
    weatherImg.setImageResource(R.drawable.cloud_thunder)
} else if ((currentWeather?.icon.equals("09d") or currentWeather?.icon.equals("09n") or currentWeather?.icon.equals("10d") or currentWeather?.icon.equals("10n"))) {
    //Rain or Shower-Rain
    weatherImg.setImageResource(R.drawable.cloud_thunder)
} else if ((currentWeather?.icon.equals("09d") or currentWeather?.icon.equals("09n") or currentWeather?.icon.equals("10d") or currentWeather?.icon.equals("10n"))) {
    //Rain or Shower-Rain
    weatherImg.setImageResource(R.drawable.cloud_thunder)
} else if ((currentWeather?.icon.equals("11d") or currentWeather?.icon.equals("11n") or currentWeather?.icon.equals("13d") or currentWeather?.icon.equals("13n"))) {
    //Thunderstrom or Snow
    weatherImg.setImageResource(R.drawable.cloud_thunder)
} else if ((currentWeather?.icon.equals("50d") or currentWeather?.icon.equals("50n"))) {
    //Mist
    weatherImg.setImageResource(R.drawable.cloud_thunder)
}
        // Both text views receive the same description text.
        detailTv.text =  currentWeather?.description
        weatherTxt.text =  currentWeather?.description
    }

    override fun error() {
        // The dialog is dismissed on failure as well, so it does not stay up after the presenter
        // replies either way.
        progressDialog?.dismiss()
        Log.d("checkingWeather", "hello")
        Toast.makeText(this, "Could not load weather!", Toast.LENGTH_SHORT).show()
    }


    fun getTime(milisec: Long): String {
        val dateString: CharSequence = DateUtils.formatDateTime(
            this@WeatherActivity,
            milisec,
            DateUtils.FORMAT_SHOW_DATE
        )
        val timeString: CharSequence = DateUtils.formatDateTime(
            this@WeatherActivity, milisec,
            DateUtils.FORMAT_SHOW_TIME
        )
        // Only the time part is returned, formatted by DateUtils in the device's locale and time
        // zone, following its 12 or 24 hour setting.
        return timeString.toString()
    }
    fun getDateTime(seconds: Long): String {

        val date = Date(seconds*1000L) // *1000 is to convert seconds to milliseconds
        // Month, day and year are followed by a 12-hour time with an AM/PM marker, using the
        // default locale and time zone.
        val sdf = SimpleDateFormat("MM dd, yyyy hh:mma") // the format of your date
        val formattedDate = sdf.format(date)

        return formattedDate.toString()
    }

    /**
     * Goes through onBackPressed, which finishes the activity.
     */
    fun gotoBack(view: View) {
        onBackPressed()
    }

}
