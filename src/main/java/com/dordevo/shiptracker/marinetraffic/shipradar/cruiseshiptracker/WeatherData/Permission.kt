/*
 * Wraps one fixed permission list and request code, so a screen can check all of them at once and
 * ask for them in one system dialog.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and asks for a set of runtime permissions with one request code.
 */
class Permission(
    private val context: Activity,
    private val permissionsArray: Array<String>,
    private val permissionsCode: Int
) {
    /**
     * all yields true for an empty list, so no permissions counts as granted.
     */
    fun checkPermissions(): Boolean = permissionsArray.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(context, permissionsArray, permissionsCode)
    }
}
