/*
 * Pairs a presenter that fetches weather for a city with a view that receives either the parsed
 * result or an error call.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.MainWeatherModel

interface WeatherContract {

    interface Presenter {
        fun retrieveWeatherData(city: String)
    }

    interface View {
        fun getWeatherdata(weatherResponse: MainWeatherModel)

        fun error()
    }
}
