/*
 * Sets up app-wide services when the process starts. onCreate initializes Firebase, then creates
 * the billing helper and the app-open manager. It stores both in companion fields so that other
 * code can reach them without a context.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.app.Application
import android.content.res.Configuration

import com.facebook.ads.AdSettings
import com.google.firebase.FirebaseApp
import com.online.capital.tech.storiessaver.advertising.BillingUtilsIAP

class MApplication : Application() {

    companion object {

        /**
         * These fields stay null until onCreate runs, so any code that reads them earlier must
         * handle null.
         */
        var billingHelper: BillingUtilsIAP? = null
        var appOpenManager: AppOpenManager? = null
        private var myApp: MApplication? = null

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this);
        billingHelper = BillingUtilsIAP(this)
        AdSettings.addTestDevice("TEST_DEVICE_ID")

        appOpenManager = AppOpenManager(this);
        myApp = this
    }


}
