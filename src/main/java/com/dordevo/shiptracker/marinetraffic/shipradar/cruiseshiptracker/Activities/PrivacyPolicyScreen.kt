/*
 * Loads the policy page into a web view and waits for the accept button, which leads on to the
 * home screen.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

/**
 * Shows the privacy policy. Accepting stores "showPrivacy" = "no" in "Marine Tracker", which
 * SplashScreen.checkForPrivacy reads, and opens HomeScreen.
 */
class PrivacyPolicyScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy_screen)
        findViewById<WebView>(R.id.webView).loadUrl(PRIVACY_URL)

        findViewById<Button>(R.id.btnAccept).setOnClickListener {
            // apply writes the flag in the background, so HomeScreen can start before the write
            // reaches disk.
            getSharedPreferences("Marine Tracker", MODE_PRIVATE)
                .edit()
                .putString("showPrivacy", "no")
                .apply()
            startActivity(Intent(this, HomeScreen::class.java))
            // Finishing takes the policy off the back stack, so pressing back on HomeScreen does
            // not return here.
            finish()
        }
    }

    companion object {
        const val PRIVACY_URL = "https://apps-publisher.example/privacy-policy.html"
    }
}
