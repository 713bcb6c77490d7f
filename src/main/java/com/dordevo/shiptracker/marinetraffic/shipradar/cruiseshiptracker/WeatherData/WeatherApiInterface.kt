/*
 * Declares a Retrofit GET for current weather by city name, with the unit system and app id as
 * query parameters, returned as an RxJava Observable.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.MainWeatherModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApiInterface {
    @GET("data/2.5/weather/")
    fun doGetWeatherData(
        @Query("q") city: String,
        @Query("units") unit: String,
        @Query("APPID") appId: String
    ): Observable<MainWeatherModel>
}
