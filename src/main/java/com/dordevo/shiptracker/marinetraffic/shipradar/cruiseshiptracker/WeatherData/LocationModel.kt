/*
 * Carries one location fix, meaning speed, coordinates and the raw Location, as a Serializable
 * intent extra.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import android.location.Location

import java.io.Serializable

data class LocationModel (
    val locationSpeed:Double,
    val locationLat:Double,
    val locationLng:Double,
    val location: Location?
) : Serializable
