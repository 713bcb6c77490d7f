/*
 * Runs the home dashboard: onCreate binds the cards and three overlays (purchase, exit and
 * language), loads ads and asks for fine location, and onResume checks Google Play services and
 * Permission before starting LocationService once. Location broadcasts reach a receiver that sends
 * selected fixes to getAddress. getAddress geocodes each fix, stores the coordinates in Utils and
 * asks WeatherPresenter for weather, which answers through getWeatherdata or error. One onClick
 * opens feature screens, either directly or through InterstitialAds mediation, and toggles the
 * overlays. Language handlers save a code, apply it through LocaleHelper and restart the activity,
 * whose onCreate reads the code back and marks the chosen row.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.LocationManager.GPS_Class
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.AppStrings
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.LocationModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.LocationService
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.MainWeatherModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Permission
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherContract
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherPresenter
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdMobNative
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.MApplication
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.LocaleHelper
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils

import java.io.IOException
import java.util.Locale

/**
 * Serves as the navigation drawer listener, the click listener for every view bound in bindViews,
 * and the WeatherContract.View that receives weather results, so all three kinds of callback land
 * on this one instance.
 */
class HomeScreen : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
    WeatherContract.View {
    /**
     * Stays null until getAddress finds a subAdminArea. It is then replaced by a new presenter on
     * each such lookup.
     */
    var presenter: WeatherPresenter? = null
    var clinoMeter: CardView? = null
    var pressureMeter: CardView? = null
    var levelMeter: CardView? = null
    var militaryCompass: CardView? = null
    var searchVessel: CardView? = null
    var viewMap: CardView? = null
    var historicalTracking: CardView? = null
    var cruiseMapping: CardView? = null
    var shipSchedule: CardView? = null
    var cv_NearBy: CardView? = null
    var PortSchedule: CardView? = null
    var cv_SeaPorts: CardView? = null
    var cv_weather: CardView? = null
    var cv_windradar: CardView? = null
    var tv_weather: TextView? = null
    var img_weather: ImageView? = null
    var llweather: LinearLayout? = null
    /**
     * Counts the location broadcasts that carried a location. The receiver geocodes while it is 0
     * or 1 and again at exactly 3, so fixes 1, 2 and 4 are looked up and later fixes only raise
     * the count.
     */
    var request = 0
    /**
     * Request code that Permission uses for its request of both location permissions. It differs
     * from MY_PERMISSIONS_REQUEST_LOCATION, the only code onRequestPermissionsResult matches.
     */
    private val permissionsCode = 4
    /**
     * True from getLocationUpdates starting the service until onDestroy stops it. It keeps
     * repeated onResume calls from starting the service or registering the receiver a second time.
     */
    private var isServiceStarted = false
    /**
     * Both location permissions, checked and requested together through Permission from
     * checkGooglePlayServices.
     */
    private val permissionsArray = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private lateinit var permission: Permission

    /**
     * Built once in onCreate and reused by both startService and stopService, so both calls name
     * the same service.
     */
    private lateinit var mIntent: Intent
    /**
     * Set by setUpLocation while registering. onDestroy only reads it when isServiceStarted is
     * true, which is set after registration, so it is non-null there.
     */
    private var receiver: BroadcastReceiver? = null

    var purchase: Button? = null
    /**
     * Purchase offer overlay. It is shown on first launch and by nav_premium, and hidden by
     * btnPurchase, btnLater, btnNo, the back press and the language card.
     */
    var cons_purcahse: ConstraintLayout? = null
    var btnPurchase: Button? = null
    var btnLater: Button? = null
    /**
     * Exit confirmation overlay, shown by a back press while the drawer is closed.
     */
    var cons_exit: ConstraintLayout? = null
    var btnYes: Button? = null
    var btnNo: Button? = null
    private var frameLayout: FrameLayout? = null
    private var frameLayout2: FrameLayout? = null
    var cv_language: CardView? = null
    /**
     * Language list overlay, opened by cv_language and closed by imgclose_lang or btnNo.
     */
    var cons_lang: ConstraintLayout? = null
    var imgclose_lang: ImageView? = null
    /**
     * Language rows; selected_lang gives exactly one of them a check icon based on the saved code.
     */
    var tv_English: TextView? = null
    var tv_Arabic: TextView? = null
    var tv_Chinese: TextView? = null
    var tv_Japnies: TextView? = null
    var tv_Portuguese: TextView? = null
    var tv_Norway: TextView? = null
    var tv_Swedish: TextView? = null
    var tv_Danish: TextView? = null
    var tv_Dutch: TextView? = null
    var tv_German: TextView? = null

    var imgNav: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById below, or every lookup returns null
        // and the later !! calls throw.
        setContentView(R.layout.activity_home)
        val drawer =
            findViewById<DrawerLayout>(R.id.drawer_layout)

        val navigationView =
            findViewById<NavigationView>(R.id.nav_view)
        img_weather = findViewById(R.id.img_weather)
        tv_weather = findViewById(R.id.tv_weather)
        imgNav=findViewById(R.id.imgNav)


        llweather = findViewById(R.id.llweather)

        // Built here so that checkGooglePlayServices, reached from onResume after onCreate, always
        // finds this lateinit set.
        permission = Permission(
            context = this, permissionsArray = permissionsArray,
            permissionsCode = permissionsCode
        )
        mIntent = Intent(
            applicationContext,
            LocationService::class.java
        )
        cons_purcahse = findViewById(R.id.cons_purcahse)
        cons_lang = findViewById(R.id.cons_lang)
        imgclose_lang = findViewById(R.id.imgclose_lang)

        btnPurchase = findViewById(R.id.btnPurchase)
        btnLater = findViewById(R.id.btnLater)
        btnYes = findViewById(R.id.btnYes)
        btnLater = findViewById(R.id.btnLater)
        btnNo = findViewById(R.id.btnNo)
        cons_exit = findViewById(R.id.cons_exit)
        cv_language = findViewById(R.id.cv_language)

        tv_English = findViewById(R.id.tv_English)
        tv_Arabic = findViewById(R.id.tv_Arabic)
        tv_Chinese = findViewById(R.id.tv_Chinese)
        tv_Japnies = findViewById(R.id.tv_Japnies)
        tv_Portuguese = findViewById(R.id.tv_Portuguese)
        tv_Norway = findViewById(R.id.tv_Norway)
        tv_Swedish = findViewById(R.id.tv_Swedish)
        tv_Danish = findViewById(R.id.tv_Danish)
        tv_Dutch = findViewById(R.id.tv_Dutch)
        tv_German = findViewById(R.id.tv_German)
        cv_windradar = findViewById(R.id.cv_windradar)

        // The lang* handlers write this same key, and refreshScreen restarts the activity, so this
        // read picks up a new choice. When nothing has been saved yet, "en" is used.
        val sharedPreference: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val myLang = sharedPreference.getString("selectedLang", "en")
        // Must follow the tv_ lookups above. Saved codes without a branch there, such as "es",
        // "fr", "fy" or "it", mark no row at all.
        selected_lang(myLang!!)

        // Empty listeners make each overlay consume taps inside it, so taps on an open overlay do
        // not fall through to the cards behind it.
        cons_purcahse!!.setOnClickListener { }
        cons_exit!!.setOnClickListener { }
        cons_lang!!.setOnClickListener { }

        // Loaded once per onCreate with the interstitial ids from AdsConfig, before any card click
        // can reach InterstitialAds.startActivityMediation.
        InterstitialAds.loadInterstitialAd(
            this@HomeScreen,
            AdsConfig.admob_int, AdsConfig.fb_int
        )


        // The menu icon toggles the drawer: it closes the drawer when it is open and opens it
        // otherwise.
        imgNav!!.setOnClickListener {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(Gravity.LEFT)
            } else {
                drawer.openDrawer(Gravity.LEFT)
            }
        }
        // Drawer item taps are routed to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this)

        // Has to run after llweather and the overlay buttons are found above, because bindViews
        // registers listeners on them with !!.
        bindViews()
        // Asks only for fine location, under code 99, and the Boolean result is ignored here. The
        // check that gates the service runs separately in onResume through Permission.
        checkLocationPermission()
        // The flag is cleared before the offer is shown. While it stays false, later onCreate
        // calls in this process, including the restart done by refreshScreen, skip the purchase
        // overlay.
        if (SplashScreen.firstTime) {
            SplashScreen.firstTime = false
            cons_purcahse!!.visibility = View.VISIBLE
        }


        // Each native container gets its own load call with the same AdsConfig ids, so the two
        // slots are filled independently.
        frameLayout = findViewById(R.id.native_container)
        AdMobNative.loadAdMobNative(
            this@HomeScreen, frameLayout!!,
            true, false, AdsConfig.main_native,
            AdsConfig.fb_native, AdsConfig.other_native_admob
        )
        frameLayout2 = findViewById(R.id.native_container2)
        AdMobNative.loadAdMobNative(
            this@HomeScreen, frameLayout2!!,
            true, false, AdsConfig.main_native,
            AdsConfig.fb_native, AdsConfig.other_native_admob
        )
    }

    /**
     * Back never finishes the activity directly. An open drawer is closed first. Otherwise the
     * exit overlay is shown and the other two are hidden, and only btnYes then finishes.
     */
    override fun onBackPressed() {
        val drawer =
            findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            cons_exit!!.visibility = View.VISIBLE
            cons_purcahse!!.visibility = View.GONE
            cons_lang!!.visibility = View.GONE
        }
    }

    /**
     * Every item, including ids not listed, ends by closing the drawer and returning true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
// Handle navigation view item clicks here.
        when (item.itemId) {
            // Rate, more and privacy each start an ACTION_VIEW intent for a web URI, leaving the
            // choice of handler to the system.
            R.id.nav_rate_us -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker"
                        )
                    )
                )

            }
            R.id.nav_more -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/developer?id=Sample+Apps+Publisher"
                        )
                    )
                )

            }
            R.id.nav_priv_policy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://apps-publisher.example/privacy-policy.html"
                        )
                    )
                )

            }
            // Shares a fixed plain-text message with ACTION_SEND, started directly rather than
            // through a chooser.
            R.id.nav_share -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT, "Hey check out my app at: " +
                            "https://play.google.com/store/apps/details?id=com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker"
                )
                sendIntent.type = "text/plain"
                startActivity(sendIntent)

            }
            // Shows the purchase overlay without hiding the exit or language overlays.
            R.id.nav_premium -> {
                cons_purcahse!!.visibility = View.VISIBLE

            }
        }

        val drawer =
            findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Finds the feature cards and registers this activity as their click listener, so every tap is
     * decided by view id in onClick. cv_windradar is looked up again here, and it yields the same
     * view.
     */
    private fun bindViews() {

        purchase = findViewById(R.id.remove_adds)
        searchVessel = findViewById(R.id.searchVessel)
        viewMap = findViewById(R.id.viewMap)
        historicalTracking = findViewById(R.id.historicalTracking)
        clinoMeter = findViewById(R.id.clinoMeter)
        pressureMeter = findViewById(R.id.pressureMeter)
        levelMeter = findViewById(R.id.levelMeter)
        militaryCompass = findViewById(R.id.militaryCompass)
        cruiseMapping = findViewById(R.id.cruiseMapping)
        cv_SeaPorts = findViewById(R.id.cv_SeaPorts)
        cv_NearBy = findViewById(R.id.cv_NearBy)
        cv_weather = findViewById(R.id.cv_weather)
        cv_windradar = findViewById(R.id.cv_windradar)

        shipSchedule = findViewById(R.id.ship_schedule)
        PortSchedule = findViewById(R.id.ports_schedule)


        searchVessel!!.setOnClickListener(this)
        viewMap!!.setOnClickListener(this)
        historicalTracking!!.setOnClickListener(this)
        clinoMeter!!.setOnClickListener(this)
        pressureMeter!!.setOnClickListener(this)
        levelMeter!!.setOnClickListener(this)
        militaryCompass!!.setOnClickListener(this)
        cruiseMapping!!.setOnClickListener(this)
        cv_windradar!!.setOnClickListener(this)


        shipSchedule!!.setOnClickListener(this)
        PortSchedule!!.setOnClickListener(this)

        cv_SeaPorts!!.setOnClickListener(this)
        cv_NearBy!!.setOnClickListener(this)
        cv_weather!!.setOnClickListener(this)
        llweather!!.setOnClickListener(this)
        btnPurchase!!.setOnClickListener(this)
        btnLater!!.setOnClickListener(this)
        btnYes!!.setOnClickListener(this)
        btnNo!!.setOnClickListener(this)
        cv_language!!.setOnClickListener(this)
        imgclose_lang!!.setOnClickListener(this)
    }

    /**
     * Web features start ociansActivity directly with "url" and "type" extras.
     * Meters, compass, ports lists and the weather screen hand their intent to
     * InterstitialAds.startActivityMediation instead of starting it here.
     */
    override fun onClick(v: View) {

        // Each web branch sets a different "type" text next to its "url", so ociansActivity can
        // tell which feature it was opened for.
        if (v.id == R.id.searchVessel) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.SEARCH_VESSEL)
            mIntent.putExtra("type", "search vessel")
            startActivity(mIntent)

        } else if (v.id == R.id.viewMap) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.VIEW_MAP)
            mIntent.putExtra("type", "view map")
            startActivity(mIntent)

        } else if (v.id == R.id.historicalTracking) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.HISTORICAL_TRACKING)
            mIntent.putExtra("type", "historical tracking")
            startActivity(mIntent)


        } else if (v.id == R.id.cruiseMapping) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.CRUISE_MAPPING)
            mIntent.putExtra("type", "cruise mapping")
            startActivity(mIntent)

        } else if (v.id == R.id.clinoMeter) {
            val mIntent = Intent(this, ClinoMeterScreen::class.java)
            InterstitialAds.startActivityMediation(
                this,
                mIntent,
                AdsConfig.meter_click,
                "",
                false
            )


        } else if (v.id == R.id.pressureMeter) {
            val mIntent = Intent(this, PressureMeterScreen::class.java)
            InterstitialAds.startActivityMediation(
                this, mIntent,
                AdsConfig.pressure_meter_click, "",
                false
            )

        } else if (v.id == R.id.levelMeter) {
            val mIntent = Intent(this, LevelMeterScreen::class.java)
            InterstitialAds.startActivityMediation(
                this, mIntent,
                AdsConfig.LevelMeter_click, "",
                false
            )


        } else if (v.id == R.id.militaryCompass) {
            val mIntent = Intent(this, CompassScreen::class.java)
            InterstitialAds.startActivityMediation(
                this, mIntent,
                AdsConfig.compass_click, "",
                false
            )

        } else if (v.id == R.id.ports_schedule) {
            // Unlike ship_schedule, the ports schedule page goes through mediation, and it uses
            // the compass click setting.
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.CRUISE_PORTS_SCHEDULE)
            mIntent.putExtra("type", "ports schedule")
            InterstitialAds.startActivityMediation(
                this, mIntent,
                AdsConfig.compass_click, "",
                false
            )

        } else if (v.id == R.id.ship_schedule) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.CRUISE_SHIP_SCHEDULE)
            mIntent.putExtra("type", "ship schedule")
            startActivity(mIntent)


        } else if (v.id == R.id.cv_windradar) {
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.WEATHER_URL)
            mIntent.putExtra("type", "wind")
            startActivity(mIntent)

        } else if (v.id == R.id.cv_NearBy) {
            // The two port cards differ only in the "types" extra, NEAR_BY or LIST, and share
            // nearPortsClick.
            val mIntent = Intent(this, portsActivity::class.java)
            mIntent.putExtra("types", "NEAR_BY")
            InterstitialAds.startActivityMediation(
                this,
                mIntent,
                AdsConfig.nearPortsClick,
                "",
                false
            )


        } else if (v.id == R.id.cv_SeaPorts) {
            val mIntent = Intent(this, portsActivity::class.java)
            mIntent.putExtra("types", "LIST")
            InterstitialAds.startActivityMediation(
                this,
                mIntent,
                AdsConfig.nearPortsClick,
                "",
                false
            )

        } else if (v.id == R.id.cv_weather) {
            // Both cv_weather and cv_windradar open WEATHER_URL and differ only in type, "weather"
            // or "wind". llweather opens WeatherActivity instead.
            val mIntent = Intent(this, ociansActivity::class.java)
            mIntent.putExtra("url", AppStrings.WEATHER_URL)
            mIntent.putExtra("type", "weather")
            startActivity(mIntent)

        } else if (v.id == R.id.llweather) {
            val mIntent = Intent(this, WeatherActivity::class.java)
            InterstitialAds.startActivityMediation(
                this,
                mIntent,
                AdsConfig.weatherClick,
                "",
                false
            )

        } else if (v.id == R.id.btnPurchase) {
            // Hides the offer before starting the purchase flow. The !! requires that MApplication
            // has already created billingHelper.
            cons_purcahse!!.visibility = View.GONE
            MApplication.billingHelper!!.purchase(
                this,
                resources.getString(R.string.PURCHASE_ID)
            )

        } else if (v.id == R.id.btnLater) {
            cons_purcahse!!.visibility = View.GONE

        } else if (v.id == R.id.btnYes) {
            // finish closes this screen and finishAffinity closes the activities below it in the
            // same task.
            cons_exit!!.visibility = View.GONE
            finish()
            finishAffinity()
        } else if (v.id == R.id.btnNo) {
            // Dismisses the exit prompt together with any purchase offer and leaves the language
            // overlay as it is.
            cons_exit!!.visibility = View.GONE
            cons_purcahse!!.visibility = View.GONE
        } else if (v.id == R.id.btnNo) {
            cons_exit!!.visibility = View.GONE
            cons_purcahse!!.visibility = View.GONE
            cons_lang!!.visibility = View.GONE
        } else if (v.id == R.id.cv_language) {
            // Opening the language list closes the other two overlays, so at most one overlay
            // shows from this path.
            cons_exit!!.visibility = View.GONE
            cons_purcahse!!.visibility = View.GONE
            cons_lang!!.visibility = View.VISIBLE
        } else if (v.id == R.id.imgclose_lang) {
            cons_lang!!.visibility = View.GONE
        }
    }

    private fun helpDialog(mIntent: Intent) {
        val builder = AlertDialog.Builder(this@HomeScreen)
        val number = TextView(this@HomeScreen)
        number.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setCancelable(false)
        builder.setMessage("This App Section contain AD,\n Go to Next see Video Ad or full screen Ad")
        builder.setView(number)
        builder.setNegativeButton("View Now.") { dialogInterface, i ->
            dialogInterface.dismiss()
            startActivity(mIntent)
        }
        builder.show()
    }

    private fun helpDialogper() {
        val builder = android.app.AlertDialog.Builder(this@HomeScreen)
        val number = TextView(this@HomeScreen)
        builder.setCancelable(false)
        builder.setMessage("Pay one time remove ads for life time..")
        builder.setView(number)

        builder.setPositiveButton("Remove Ads.") { dialogInterface, i ->
        }
        builder.setNegativeButton("Later") { dialogInterface, i ->
            builder.create().cancel()
        }
        builder.show()
    }

    /**
     * The service is stopped, and the receiver removed, only if this instance started them, and
     * the flag is reset to match.
     */
    override fun onDestroy() {
        if (isServiceStarted) {
            // The receiver is removed before the service stops, so no later broadcast reaches this
            // finishing activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
            stopService(mIntent)
            Log.e("Speedo", "Stop Service")
            isServiceStarted = false
        }
        super.onDestroy()
    }

    /**
     * Runs on every return to the foreground, including after a permission dialog closes, so a
     * permission just granted leads to the service starting here. isServiceStarted keeps that
     * start to once.
     */
    override fun onResume() {
        super.onResume()
        checkGooglePlayServices()
    }

    override fun onStart() {
        super.onStart()
    }

    fun getLocation() {
        val gpsc = GPS_Class(this)
        if (gpsc.canGetLocation()) {
            val lat = gpsc.latitude
            val lon = gpsc.longitude
            val gps_acc_num = gpsc.accuracy
            val gps_altitude_num = gpsc.altitude
            val gps_longitude = lon.toString()
            val gps_latitude = lat.toString()
            val gps_acc = gps_acc_num.toString()
            val gps_altitude = gps_altitude_num.toString()
            try {
                var addresses: List<Address>? = null
                val geocoder = Geocoder(this, Locale.getDefault())
                try {
                    // 1 is the maximum number of results returned
                    addresses = geocoder.getFromLocation(
                        lat,
                        lon,
                        1
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val address =
                    addresses!![0].getAddressLine(0)
                val city = addresses[0].locality
                val country = addresses[0].countryCode
                FirebaseMessaging.getInstance().subscribeToTopic("app_users")
                if (country != "PK") {

                    FirebaseMessaging.getInstance().subscribeToTopic("app_users")
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsc.showSettingsAlert()
        }
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it requests it under code
     * 99, showing a rationale dialog first when the platform says one is due, and returns false at
     * once without waiting for the answer.
     */
    fun checkLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                AlertDialog.Builder(this)
                    .setTitle("Location Permission")
                    .setMessage("Location Permission Required")
                    .setPositiveButton(
                        "ok"
                    ) { dialog, which ->
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            MY_PERMISSIONS_REQUEST_LOCATION
                        )
                    }
                    .create()
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Only code 99 is matched, and results for Permission's code 4 fall through the when. Location
     * work is started from onResume, not here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                return
            }
        }
    }

    /**
     * Called by WeatherPresenter with a parsed response. Only the first weather entry and
     * main.temp are used.
     */
    override fun getWeatherdata(weatherResponse: MainWeatherModel) {
        Log.d("checkingWeather", "Enter")

        if (weatherResponse != null) {
            val main = weatherResponse.main
            val weather =
                weatherResponse.weather
            val currentWeather = weather?.get(0)
            // The temperature is printed with no decimals and a "°C" suffix, so a temp of 23.6
            // shows "24°C". A null temp formats as "null°C".
            tv_weather!!.text= String.format("%.0f", main?.temp)+"°"+"C"

            // Icon codes 01 and 02, with either day or night suffix, show sunny, and every other
            // listed code shows cloud_thunder. An unlisted or null icon leaves the previous image
            // in place.
            when {
                "01d" == currentWeather?.icon || "01n" == currentWeather?.icon || "02d" == currentWeather?.icon || "02n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.sunny)
                }
                "03d" == currentWeather?.icon || "03n" == currentWeather?.icon || "04d" == currentWeather?.icon || "04n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.cloud_thunder)
                }
                "09d" == currentWeather?.icon || "09n" == currentWeather?.icon || "10d" == currentWeather?.icon || "10n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.cloud_thunder)
                }
                "09d" == currentWeather?.icon || "09n" == currentWeather?.icon || "10d" == currentWeather?.icon || "10n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.cloud_thunder)
                }
                "11d" == currentWeather?.icon || "11n" == currentWeather?.icon || "13d" == currentWeather?.icon || "13n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.cloud_thunder)
                }
                "50d" == currentWeather?.icon || "50n" == currentWeather?.icon -> {
                    img_weather!!.setImageResource(R.drawable.cloud_thunder)
                }
            }
        }
    }

    /**
     * A toast is the only reaction here, so tv_weather and img_weather keep whatever they showed
     * before.
     */
    override fun error() {
        Log.d("checking", "hello")

        Toast.makeText(this, "Could not load weather!", Toast.LENGTH_SHORT).show()

    }


    /**
     * Starts the service and registers the receiver only once per instance. The flag is set last,
     * after setUpLocation has stored the receiver that onDestroy will unregister.
     */
    private fun getLocationUpdates() {
        if (!isServiceStarted) {
            startService(mIntent)
            Log.e("Speedo", "Start Service")
            setUpLocation()
            isServiceStarted = true
        }
    }

    private fun setUpLocation() {

        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, and only
        // those with ACTION_LOCATION_BROADCAST match.
        LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val model = intent?.extras?.get("location") as LocationModel
                if (model != null) {
                    if (model.location != null) {
                        // Trace with request starting at 0: broadcasts 1 and 2 pass request <= 1,
                        // broadcast 3 sees 2 and skips, broadcast 4 sees 3 and geocodes, and from
                        // then on request is 4 or more and nothing more is geocoded.
                        if (request <= 1)
                            getAddress(model.location)
                        else if (request == 3)
                            getAddress(model.location)
                        request++
                    }
                    // The speed is logged for every broadcast with a model, whether or not it was
                    // geocoded.
                    Log.i("AspicSpeed", "servi " + model.locationSpeed.toString())
                }
            }
        }.also { receiver = it }, IntentFilter(Utils.ACTION_LOCATION_BROADCAST)
        )

    }

    /**
     * When services are unavailable it returns without asking for permission or starting location.
     * Otherwise it starts updates if Permission reports both permissions held, and asks for them
     * if not.
     */
    private fun checkGooglePlayServices() {
        if (isGooglePlayServicesAvailable()) {
            if (permission.checkPermissions()) {
                getLocationUpdates()
            } else {
                permission.requestPermissions()
            }
        } else {
            return
        }
    }

    /**
     * Any status other than SUCCESS returns false. The error dialog appears only for errors the
     * user can resolve and does not change the result.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val status: Int = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, 2404).show()
            }
            return false
        }
        return true
    }

    /**
     * The coordinates are stored in Utils before geocoding, so they update even when the lookup
     * fails. Weather is requested whenever subAdminArea is known. When subAdminArea, adminArea
     * and subLocality are all non-null, with parts A, B and C the result is "A , B , C".
     * Otherwise, or on IOException, "" is returned.
     */
    fun getAddress(locations: Location): String {
        // The receiver in setUpLocation ignores the returned text, so for that caller only the
        // stored coordinates and the weather request matter.
        var addresses: List<Address>?
        val longitude = locations.longitude
        val latitude = locations.latitude
        Utils.currentLat = latitude
        Utils.currentLong = longitude
        val geoCoder = Geocoder(
            applicationContext,
            Locale.getDefault()
        )

        var address: String? = ""
        try {
            // Asks for at most one result, and only the first entry is read.
            addresses = geoCoder.getFromLocation(latitude, longitude, 1)


            if (addresses != null && addresses.size > 0) {
                val city = addresses[0].subAdminArea
                val state = addresses[0].adminArea
                val locality = addresses[0].subLocality
                // The variable city holds subAdminArea. With subLocality "Marina", adminArea
                // "North" and subAdminArea "Bay", the result is "Marina , North , Bay".
                if (city != null && state != null && locality != null) {
                    address = "$locality , $state , $city"
                }
                if (city != null) {
                    // A new presenter replaces the old one on every successful lookup. With fixes
                    // 1, 2 and 4 geocoded, up to three weather requests can be made, and each one
                    // reports back to this activity.
                    presenter = WeatherPresenter(this@HomeScreen)
                    presenter?.retrieveWeatherData(city)
                }

            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return address.toString()
    }

    companion object {
        /**
         * Shared by checkLocationPermission and onRequestPermissionsResult, so a request and its
         * result match only through this value.
         */
        const val MY_PERMISSIONS_REQUEST_LOCATION = 99
        private const val TAG = "HomeScreen"
    }

    @Suppress("UNUSED_PARAMETER" , "Deprecated")
    fun langEng(view: View) {
        // Each lang* handler saves its code with apply. apply updates the in-memory preferences at
        // once, so onCreate in the restarted activity reads the new code even if the disk write is
        // still pending.
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "en").apply()
        LocaleHelper.setLocale(this, "en")
        refreshScreen("en")


    }
    @Suppress("UNUSED_PARAMETER")
    fun langArabic(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "ar").apply()
        LocaleHelper.setLocale(this, "ar")
        refreshScreen("ar")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langDanish(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "da").apply()
        LocaleHelper.setLocale(this, "da")
        refreshScreen("da")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langGerman(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "de").apply()
        LocaleHelper.setLocale(this, "de")
        refreshScreen("de")

    }
    /**
     * Spanish is saved and applied, but selected_lang has no "es" branch, so after the restart no
     * row shows a check. The same holds for the fr, fy and it handlers.
     */
    @Suppress("UNUSED_PARAMETER")
    fun langSpanish(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "es").apply()
        LocaleHelper.setLocale(this, "es")
        refreshScreen("es")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langChinese(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "zh").apply()
        LocaleHelper.setLocale(this, "zh")
        refreshScreen("zh")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langFrench(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "fr").apply()
        LocaleHelper.setLocale(this, "fr")
        refreshScreen("fr")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langfrisian(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "fy").apply()
        LocaleHelper.setLocale(this, "fy")
        refreshScreen("fy")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langItalian(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "it").apply()
        LocaleHelper.setLocale(this, "it")
        refreshScreen("it")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langJapnies(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "ja").apply()
        LocaleHelper.setLocale(this, "ja")
        refreshScreen("ja")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langDutch(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "nl").apply()
        LocaleHelper.setLocale(this, "nl")
        refreshScreen("nl")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langNorway(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "no").apply()
        LocaleHelper.setLocale(this, "no")
        refreshScreen("no")


    }
    @Suppress("UNUSED_PARAMETER")
    fun langPortuguese(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "pt").apply()
        LocaleHelper.setLocale(this, "pt")
        refreshScreen("pt")

    }
    @Suppress("UNUSED_PARAMETER")
    fun langSwedish(view: View) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().putString("selectedLang", "sv").apply()
        LocaleHelper.setLocale(this, "sv")
        refreshScreen("sv")

    }


    /**
     * Restarts with the intent that launched this screen and then finishes, so onCreate runs again
     * under the new locale. Zero transitions on both calls suppress the animation. The new
     * instance starts with request at 0 and isServiceStarted false.
     */
    private fun refreshScreen(lang: String) {
        overridePendingTransition(0, 0)
        val intent = getIntent()
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Sets a check icon on the left of the saved language's row only. Other rows are never cleared
     * here, and they do not need to be, because every language change restarts the activity with
     * freshly inflated views.
     */
    private fun selected_lang(myLang: String) {
        when (myLang) {
            "ar" -> {
                tv_Arabic!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "da" -> {
                tv_Danish!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "de" -> {
                tv_German!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "en" -> {
                tv_English!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "ja" -> {
                tv_Japnies!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "nl" -> {
                tv_Dutch!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "no" -> {
                tv_Norway!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "pt" -> {
                tv_Portuguese!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "zh" -> {
                tv_Chinese!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }
            "sv" -> {
                tv_Swedish!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_24
                    ),
                    null,
                    null,
                    null
                )
            }

        }

    }
}
