/*
 * Fetches current weather for a city and hands the result to a WeatherContract.View.
 * retrieveWeatherData builds a Retrofit call from WeatherAPIResponseClient with metric units. It
 * runs the call on the io scheduler and delivers results on the Android main thread, so the view's
 * callbacks may update UI directly.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import android.util.Log

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.Models.MainWeatherModel
import com.newapp.start.gpstools.navigation.WeatherData.WeatherAPIResponseClient

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WeatherPresenter(view: WeatherContract.View) : WeatherContract.Presenter {
    var mView      : WeatherContract.View =view

    override fun retrieveWeatherData(city: String) {
        val observable = WeatherAPIResponseClient.client
            .create(WeatherApiInterface::class.java).doGetWeatherData(city, "metric", "YOUR_OPENWEATHERMAP_APP_ID")
            .subscribeOn(Schedulers.io())

        val mainObservable = observable.observeOn(AndroidSchedulers.mainThread())

        // A parsed response goes to getWeatherdata, and any failure, such as a network or parsing
        // error, calls error instead; onComplete does nothing and the Disposable is not kept.
        mainObservable.subscribe(object : Observer<MainWeatherModel> {
            override fun onSubscribe(d: Disposable) {}

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mView.error()
            }

            override fun onComplete() {

            }


            override fun onNext(t: MainWeatherModel) {
                Log.d("weather", "yayyyy")
                mView.getWeatherdata(t)
            }

        })
    }
}
