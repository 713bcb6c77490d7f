/*
 * Decides where the app goes at launch. Users without the onboarding flag in "my_preferences" go
 * straight to IntroActivity, and this activity finishes. Otherwise it sets up remote config, a
 * messaging topic, an optional native ad and the locale, then arms a delayed jump. After
 * SPLASH_TIME that jump goes to HomeScreen through an interstitial, or to PrivacyPolicyScreen,
 * depending on the "showPrivacy" flag. One handler holds the pending jump: onStop cancels it and
 * onRestart arms it again, so the full wait restarts after the user comes back.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdSettings
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdMobNative
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.MApplication
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding.IntroActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.LocaleHelper

class SplashScreen : AppCompatActivity() {

    /**
     * Only set on the onboarded path; it stays null when the user is sent to the intro.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var frameLayout: FrameLayout? = null
    /**
     * This handler is shared by showSplashScreen, onStop and onRestart.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AdSettings.addTestDevice("9866fe4a-234a-4131-be5b-1c3fa9e2aa91")
        AdSettings.addTestDevice("c628dddb-cc2f-4415-ae57-d0e1c612ee5b")
        // The interstitial load starts before the onboarding check, so it runs on both paths.
        InterstitialAds.loadInterstitialAd(
            this,
            AdsConfig.splash_admob_int,
            AdsConfig.splash_fb_int
        )
        // Three different preference stores are read: "my_preferences" here, "Marine Tracker" in
        // checkForPrivacy, and the default preferences for the language.
        val preferences =
            getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        val onboardingComplete =
            preferences.getBoolean("onboarding_complete", false)
        // A missing key reads as false, so a fresh install always sees the intro first.
        if (!onboardingComplete) {
            startActivity(Intent(this, IntroActivity::class.java))
            finish()
        } else {
            // The !! throws if the activity's theme supplies no action bar.
            supportActionBar!!.hide()

            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings: FirebaseRemoteConfigSettings =
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(30).build()
            mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
            // The fetch runs in the background and the splash never waits for its result.
            mFirebaseRemoteConfig!!.fetchAndActivate()

            // The topic name is the app's package name.
            FirebaseMessaging.getInstance().subscribeToTopic(packageName)

            frameLayout = findViewById(R.id.native_container)
            // billingHelper must already be set by the application, or the !! throws here.
            if (MApplication.billingHelper!!.shouldShowAds()) {
                AdMobNative.loadAdMobNative(
                    this,
                    frameLayout!!,
                    true,
                    false,
                    AdsConfig.splash_native,
                    AdsConfig.fb_native,
                    AdsConfig.splash_admob_native
                )
            }
            showSplashScreen()
            // "en" is used when no language has been stored yet.
            LocaleHelper.setLocale(
                this,
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("selectedLang", "en")
            )
        }
    }

    fun showSplashScreen() {
        // The runnable fires after 8000 ms unless onStop removes it first.
        handler.postDelayed(Runnable {
            if (checkForPrivacy()) {
                val intent = Intent(this@SplashScreen, HomeScreen::class.java)
                // The HomeScreen intent is handed to the interstitial helper, which shows the
                // splash_int ad and then starts it.
                InterstitialAds.startActivityMediation(
                    this@SplashScreen, intent, AdsConfig.splash_int, "", true
                )
            } else {
                val intent =
                    Intent(this@SplashScreen, PrivacyPolicyScreen::class.java)
                startActivity(intent)
            }
        }, SPLASH_TIME.toLong())
    }

    // True when the stored "showPrivacy" flag is "no", i.e. the privacy screen can be skipped
    fun checkForPrivacy(): Boolean {
        var showPrivacy = ""
        try {
            val sp = getSharedPreferences("Marine Tracker", MODE_PRIVATE)
            // When the key is missing, getString gives null and toString() turns it into the text
            // "null". That is not "no", so the privacy screen is shown.
            showPrivacy = sp.getString("showPrivacy", null).toString()
        } catch (ex: java.lang.Exception) {
        }
        // The result is true only for "no" in any letter case: "NO" gives true, while "yes" or
        // "null" give false.
        return if (!showPrivacy.equals("", ignoreCase = true) && showPrivacy.equals(
                "no",
                ignoreCase = true
            )
        ) true else false
    }

    override fun onResume() {
        super.onResume()
    }

    // Leaving the screen, or turning the device, cancels the wait; coming back starts it again.
    override fun onStop() {
        // A null token removes every pending callback on this handler, including the delayed jump.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        showSplashScreen()
    }

    public override fun onBackPressed() {
        // Back navigation is disabled on the splash screen
    }

    companion object {
        /**
         * Delay in milliseconds, used by showSplashScreen.
         */
        private const val SPLASH_TIME = 8000
        private const val TAG = "SplashScreen"

        var firstTime: Boolean = true
    }
}
