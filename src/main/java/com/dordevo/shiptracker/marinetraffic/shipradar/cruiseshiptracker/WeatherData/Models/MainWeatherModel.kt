/*
 * Mirrors the current-weather JSON so Gson can fill it by field name; the nested classes match the
 * nested objects.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models

import com.google.gson.annotations.SerializedName

/**
 * The weather service's current-weather answer, as Gson reads it.
 */
data class MainWeatherModel(
    val coord: Coord,
    val weather: List<Weather>,
    val main: Main,
    val wind: Wind,
    val clouds: Clouds,
    val sys: Sys,
    val dt: Long,
    val cod: Double
)

data class Coord(val lat: Double, val lon: Double)

data class Weather(val id: Int, val main: String, val description: String, val icon: String)

/**
 * SerializedName maps the snake_case keys temp_min and temp_max; the other properties match their
 * JSON keys as named.
 */
data class Main(
    val temp: Double,
    @SerializedName("temp_min") val tempMin: Double,
    @SerializedName("temp_max") val tempMax: Double,
    val pressure: Double,
    val humidity: Int
)

data class Wind(val speed: Double, val deg: Double)

data class Clouds(val all: Int)

data class Sys(val sunrise: Long, val sunset: Long)
