package com.newapp.start.gpstools.navigation.WeatherData

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the weather service. The system property "weather.base.url" points it
 * at another address, such as the stand-in in stubs/weather.
 */
object WeatherAPIResponseClient {
    const val BASE_URL = "https://api.openweathermap.org/"
    private var retrofit: Retrofit? = null

    val client: Retrofit
        get() {
            val url = System.getProperty("weather.base.url", BASE_URL)!!
            if (retrofit?.baseUrl()?.toString() != url) {
                retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
            return retrofit!!
        }
}
