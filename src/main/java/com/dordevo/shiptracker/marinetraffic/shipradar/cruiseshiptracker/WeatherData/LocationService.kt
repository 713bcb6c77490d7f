/*
 * Runs as an Android Service that gets location fixes through the Play services fused location API
 * and rebroadcasts each one in-process as a LocationModel. onCreate builds and connects a
 * GoogleApiClient. Once it connects, onConnected calls setupPermissions, which requests updates
 * with this service as listener. Each fix reaching onLocationChanged goes through sendMessageToUI
 * into a LocalBroadcastManager broadcast with action Utils.ACTION_LOCATION_BROADCAST under the
 * extra key location. onUnbind and onDestroy remove the updates and disconnect the shared client.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils

/**
 * Update interval in milliseconds (10 seconds); the fastest interval below stops updates arriving
 * more often than once every 5 seconds.
 */
private const val LOCATION_INTERVAL = 10000L
private const val FASTEST_LOCATION_INTERVAL = 5000L

class LocationService : Service(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private var mGoogleApiClient: GoogleApiClient? = null
    private val mLocationRequest = LocationRequest()

    override fun onCreate() {
        super.onCreate()
        try {
            if (mGoogleApiClient == null) {
                Log.e("Speedo", "mGoogleApiClient == null")
                // Built once per service instance; registering this service for both callback
                // types routes a successful connection to onConnected and a failure to
                // onConnectionFailed.
                mGoogleApiClient = GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build()
            } else {
                Log.e("Speedo", "mGoogleApiClient NOT null")

            }

            mLocationRequest.interval = LOCATION_INTERVAL
            mLocationRequest.fastestInterval = FASTEST_LOCATION_INTERVAL
            // Low-power priority favours coarse, battery-saving fixes, so speed and coordinates
            // may be less precise than with high accuracy.
            mLocationRequest.priority = LocationRequest.PRIORITY_LOW_POWER

            if (mGoogleApiClient!!.isConnected) {
                Log.e("Speedo", "mGoogleApiClient connected")


            } else {
                Log.e("Speedo", "mGoogleApiClient NOT connected")
                // connect() is asynchronous, so location updates start later, from onConnected,
                // not here.
                mGoogleApiClient!!.connect()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.e("Speedo", "onCreate Service")
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.e("Speedo", "onBind Service")
        return null
    }

    override fun onConnected(bundle: Bundle?) {

        try {
            //start location updates once the api client is connected
            setupPermissions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i("AppkicSpeed", "services working connected")
    }

    private fun setupPermissions() {
        //check location permissions before requesting updates
        try {
            if (mGoogleApiClient != null) {
                // Updates are requested if either permission is granted; only when both fine and
                // coarse are missing does it return early, leaving the service connected but
                // without fixes.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.i("AppkicSpeed", "Permission to record denied")
    }

    override fun onConnectionSuspended(i: Int) {
        Log.d("ConstantsApp.TAG", "Connection suspended $i")
        // All-null arguments fail the checks in sendMessageToUI, so a suspended or failed
        // connection sends no broadcast and receivers simply stop getting fixes.
        sendMessageToUI(null, null, null, null)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d(
            "ConstantsApp.TAG",
            "Failed to connect to Google API " + connectionResult.errorMessage
        )
        sendMessageToUI(null, null, null, null)
    }

    override fun onLocationChanged(location: Location?) {

        Log.d("ConstantsApp.TAG", "LocationModel changed")
        if (location != null) {
            Log.d("ConstantsApp.TAG", "== location != null")

            // Speed is in metres per second as reported by Location; it and the coordinates become
            // strings here and are parsed back to Double in sendMessageToUI, e.g. a speed of 3.5f
            // becomes "3.5" and then 3.5.
            sendMessageToUI(
                location.speed.toString(),
                location.latitude.toString(),
                location.longitude.toString(),
                location
            )
        }
    }

    private fun sendMessageToUI(
        speed: String?,
        latitude: String?,
        longitude: String?,
        location: Location?
    ) {
        Log.d("ConstantsApp.TAG", "Sending info...")
        // A broadcast goes out only when speed, latitude and longitude are all non-null; location
        // itself may be null.
        if (speed != null) {
            if (latitude != null) {
                if (longitude != null) {
                    val intent = Intent(Utils.ACTION_LOCATION_BROADCAST)

                    //broadcast the new location to the UI
                    intent.putExtra(
                        "location",
                        LocationModel(
                            speed.toDouble(),
                            latitude.toDouble(),
                            longitude.toDouble(),
                            location
                        )
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    Log.i("AspicSpeed", "services $intent")
                }
            }
        }

    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.e("Speed", "onUnbind Service")
        try {
            // Removal goes through the client, so it comes before disconnect; any exception, such
            // as from a client not yet connected, is caught and printed.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Speedo", "onDestroy Service")

        // Cleanup runs only while the client is still connected. A client already disconnected in
        // onUnbind skips this block, and one still connecting is disconnected so it never calls
        // onConnected.
        if (!mGoogleApiClient!!.isConnected) mGoogleApiClient!!.disconnect()
        if (mGoogleApiClient!!.isConnected) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
                if (mGoogleApiClient!!.isConnected) {
                    Log.e("Speedo", "disconnect")

                    mGoogleApiClient!!.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            stopSelf()
        }

    }


}
