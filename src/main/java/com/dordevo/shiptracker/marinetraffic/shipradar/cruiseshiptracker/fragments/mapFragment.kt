/*
 * Shows a terrain map with one marker per port from the shared portsActivity.latLngList, and asks
 * for coarse location permission along the way. onCreateView shows a blocking progress dialog,
 * fills the list from Utils.getportsList when it holds at most one entry, and requests the map
 * asynchronously. onMapReady then sets up the camera and calls getMyLocation and loadPortMarkers,
 * and the marker loop dismisses the dialog. The permission-result path also calls getMyLocation,
 * which needs mMap to be set already. Findroutes hands two points to the external maps app through
 * a view intent.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portsActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils

import java.util.Locale

class mapFragment : Fragment(), OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set only in onMapReady; getMyLocation and loadPortMarkers dereference it with !!, so they
     * must run after the map callback.
     */
    private var mMap: GoogleMap? = null
    /**
     * Captured in onCreateView and used as the Context for permission checks, the dialog and
     * toasts; it is null until onCreateView runs.
     */
    var mactivity: FragmentActivity? = null
    /**
     * Written by the my-location listeners that getMyLocation installs.
     */
    var myLocation: Location? = null
    var destinationLocation: Location? = null
    protected var start: LatLng? = null
    protected var end: LatLng? = null
    /**
     * Becomes true when coarse location is already granted or when the request result grants it;
     * nothing in this class sets it back to false.
     */
    var locationPermission: Boolean = false

    private var pd: ProgressDialog? = null
    private val polylines: List<Polyline>? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_map, container, false)

        mactivity = activity

        // The dialog is built and shown once per fragment instance and cannot be cancelled by the
        // user. loadPortMarkers dismisses it once the markers are on the map.
        if (pd == null) {
            pd = ProgressDialog(mactivity!!)
            pd!!.setMessage("Loading Ports...")
            pd!!.setCancelable(false)
            pd!!.show()
        }

        // If the permission is already granted this only sets the flag, so getMyLocation is then
        // reached through onMapReady rather than the result callback.
        requestPermission()

        try {
            // The list is loaded only when it has zero or one entry, so a list filled on an
            // earlier visit is reused, not appended to again. Both branches of the types check
            // load the same list, and any exception, including a null result hitting !!, is logged
            // and skipped.
            if (portsActivity.latLngList.size <= 1) {
                if (portsActivity.types == "LIST") {
                    portsActivity.latLngList.addAll(Utils.getportsList()!!)
                } else {
                    portsActivity.latLngList.addAll(Utils.getportsList()!!)
                }
            }
        } catch (e: Exception) {
            Log.d("MAinActivityData", "Exception")
            e.printStackTrace()
        }

        // The cast result is forced non-null, so fragment_map must contain R.id.map_home;
        // onMapReady is called later with the map.
        val mapFragment = (childFragmentManager.findFragmentById(R.id.map_home) as SupportMapFragment?)!!
        mapFragment.getMapAsync(this)

        return v
    }

    /**
     * Asks only for ACCESS_COARSE_LOCATION, tagged with LOCATION_REQUEST_CODE so
     * onRequestPermissionsResult can match the answer.
     */
    private fun requestPermission() {
        Log.d("MAinActivityData", "requestPermision")
        if (ContextCompat.checkSelfPermission(mactivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST_CODE)
        } else {
            locationPermission = true
        }

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * An empty grantResults array, which the platform passes when the request is interrupted, or a
     * denial leaves locationPermission unchanged and skips getMyLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {

            LOCATION_REQUEST_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermission = true
                getMyLocation()
            }
        }
    }

    /**
     * Returns early unless fine or coarse location is granted, since the my-location layer needs
     * one of them. In LIST mode it only tracks the device position in myLocation. Otherwise every
     * location update re-centres the camera on the first port at zoom 6; a first port at 51.9, 4.5
     * gives newLatLngZoom(LatLng(51.9, 4.5), 6f) on each fix.
     */
    private fun getMyLocation() {
        Log.d("MAinActivityData", "getmylocation")
        if (ActivityCompat.checkSelfPermission(mactivity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mactivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (portsActivity.types == "LIST") {
            mMap!!.isMyLocationEnabled = true
            mMap!!.setOnMyLocationChangeListener { location ->
                myLocation = location
                val ltlng = LatLng(location.latitude, location.longitude)

            }

        } else {
            // Reads index 0 directly, so the list must hold at least one port here; a null lat
            // means no listener is installed.
            if (portsActivity.latLngList[0].lat != null) {
                mMap!!.isMyLocationEnabled = true
                mMap!!.setOnMyLocationChangeListener { location ->
                    myLocation = location
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            LatLng(portsActivity.latLngList[0].lat!!, portsActivity.latLngList[0].long!!), 6f)
                    mMap!!.animateCamera(cameraUpdate)
                }

            }
        }
    }

    /**
     * The camera is placed on startPoint, set to zoom 4.5, zoomed in one step, then animated over
     * 5000 ms back to zoom 4.5, so the view settles at 4.5 around startPoint.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        Log.d("onmapready", "Enter")

        if (googleMap != null) {
            Log.d("onmapready", "Enter")
            mMap = googleMap
            mMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            val startPoint = LatLng(16.93333333, 145.78333333)
            mMap?.moveCamera(CameraUpdateFactory.newLatLng(startPoint))
            val uiSettings = mMap?.uiSettings
            uiSettings?.isMapToolbarEnabled = false
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 4.5f))
            mMap?.animateCamera(CameraUpdateFactory.zoomIn())
            mMap?.isBuildingsEnabled = true
            mMap?.isTrafficEnabled = false
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(4.5f), 5000, null)

            val cameraPosition = CameraPosition.Builder()
                    .target(startPoint) // Sets the center of the map
                    .zoom(1.5f) // Sets the zoom
                    .bearing(45.0f) // Sets the orientation of the camera
                    .tilt(90f) // Sets the tilt of the camera
                    .build() // Creates a CameraPosition from the builder
        }
        // Both calls use mMap, so they come after it is assigned above.
        getMyLocation()
        loadPortMarkers()
    }

    /**
     * Adds one marker per port, titled with name, two spaces and desc. A list with one or no
     * entries adds no markers and leaves the progress dialog showing. The click listener is
     * installed in every case.
     */
    fun loadPortMarkers() {
        Log.d("loadCamras", "Enter")
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.port_icon)
        Log.d("listSize", "  " + portsActivity.latLngList.size)
        if (portsActivity.latLngList.size > 1) {
            Log.d("loadCamras", "Enter")
            Log.d("loadCamras", "Enter")
            var i = 0
            while (i < portsActivity.latLngList.size) {
                var port: portsModel? = null

                try {
                    port = portsActivity.latLngList.get(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mactivity!!.finish()
                }

                Log.d("newLatlong", "  " + port!!.lat + "  " + port.long)

                // lat and long are forced non-null, so each port in the list must carry both
                // coordinates.
                val portLatLng = LatLng(port.lat!!, port.long!!)
                try {
                    mMap!!.addMarker(MarkerOptions().position(portLatLng).title(port.name + "  " + port.desc)).setIcon(icon)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mactivity!!.finish()
                }

                // With 40 ports the dialog is dismissed when i reaches 39, right after the last
                // marker is added.
                if (i == portsActivity.latLngList.size - 1) {
                    Log.d("listSize", "   " + i)
                    pd!!.dismiss()
                }
                i++
            }
        }
        try {
            mMap!!.setOnMarkerClickListener { marker ->
                // Marker ids look like "m<index>". The map may number on from markers of an
                // earlier map, so an index past the list finds no port.
                val i = marker.id.toString().replace("m", "").toInt()

                // For id "m3", i is 3 and the fourth port is looked up; getOrNull turns an index
                // past the end into null rather than an exception, which leads to the toast below.
                val datToShow = portsActivity.latLngList.getOrNull(i)
                Log.d("datToShow", "........>  $datToShow")

                Log.d("datToShow", "........>  $i")

                Log.d("datToShow", " .......> $i")

                Log.d("datToShow", "  " + datToShow?.name)

                if (datToShow == null) {
                    Toast.makeText(mactivity!!, "please wait while data is loading...", Toast.LENGTH_LONG).show()
                }
                // Returning false keeps the map's default click handling, which shows the marker's
                // info window and moves the camera to it.
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mactivity!!.finish()
        }

    }



    /**
     * Both points are formatted with %f under Locale.ENGLISH, so the decimal separator is a dot on
     * any device locale; 1.5, 2.25 becomes saddr=1.500000,2.250000. The intent is pinned to the
     * Maps app package, so only that app can receive it.
     */
    fun Findroutes(Start: LatLng?, End: LatLng?) {
        if (Start == null || End == null) {
            Toast.makeText(mactivity!!, "Unable to get location", Toast.LENGTH_LONG).show()
        } else {
            val uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", Start.latitude, Start.longitude, "Home Sweet Home", End.latitude, End.longitude, "Where the party is at")
            val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Sent with the permission request and matched in onRequestPermissionsResult.
         */
        private const val LOCATION_REQUEST_CODE = 23
    }
}
