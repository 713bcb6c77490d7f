package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils

import android.content.Context
import java.util.Locale

object LocaleHelper {
    /**
     * Makes the language the locale of the app's resources, so views inflated afterwards use it.
     */
    fun setLocale(context: Context, language: String?) {
        val locale = Locale(language ?: "en")
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val config = resources.configuration
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
