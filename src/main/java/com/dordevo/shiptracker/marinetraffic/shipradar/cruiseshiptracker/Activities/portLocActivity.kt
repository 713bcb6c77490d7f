/*
 * Shows one port on a Google map. onCreate reads the port's coordinates and name from the
 * launching intent. It then either loads a banner ad or hides the banner container, depending on
 * the billing helper. It also requests the map asynchronously and puts up a progress dialog that
 * the user cannot cancel. When the map arrives, onMapReady dismisses that dialog, centres and
 * zooms the camera on the port, and drops a marker titled with the port name. The two methods
 * share the Lat, Long, portName and pd fields, which onCreate fills for the map callback to use.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdSize
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.BannerAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.MApplication

class portLocActivity : AppCompatActivity(), OnMapReadyCallback {

    protected var start: LatLng? = null
    protected var end: LatLng? = null
    private var mMap: GoogleMap? = null
    private var banner_Main:RelativeLayout? = null

    var Lat: Double = 43.26276
    var Long: Double =-76.17606
    var portName:String = "ISB"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_loc2)

        // Missing extras fall back to 0.0, not to the field defaults, so a launch without
        // coordinates puts the port at 0,0.
        Lat = intent.getDoubleExtra("latitude", 0.0)
        Long = intent.getDoubleExtra("longitude", 0.0)
        portName = intent.getStringExtra("locName").toString()


        banner_Main = findViewById(R.id.banner_Main)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        if (MApplication.billingHelper!!.shouldShowAds()) {
            BannerAds.loadFbBannerAd(
                this,
                banner_Main!!,
                AdSize.BANNER_HEIGHT_50,
                AdsConfig.fb_banner,
                AdsConfig.banner_ports
            )
        }else{
            banner_Main!!.setVisibility(View.GONE)
        }

        // pd is still null on first creation, because its initializer runs when the activity is
        // constructed; the dialog stays up until onMapReady dismisses it.
        if (pd == null) {
            pd = ProgressDialog(this@portLocActivity)
            pd!!.setMessage("Loading Port Location...")
            pd!!.setCancelable(false)
            pd!!.show()
        }

    }

    private var pd: ProgressDialog? = null

    override fun onMapReady(googleMap: GoogleMap) {

        Log.d("onmapready", "Enter")
        pd!!.dismiss()
        Log.d("onmapready", "Enter")
        mMap = googleMap
        val portIcon = BitmapDescriptorFactory.fromResource(R.drawable.port_icon)

        mMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        val portLocation = LatLng(Lat, Long)


        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(portLocation))

        val uiSettings = mMap!!.getUiSettings()
        uiSettings.isMapToolbarEnabled = false
        // This leaves the camera on the port at zoom 5.5; zoomIn then raises it by one level, and
        // the five-second zoomTo below brings it back to 5.5.
        mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(portLocation, 5.5f))

        mMap!!.animateCamera(CameraUpdateFactory.zoomIn())

        mMap!!.isBuildingsEnabled = true
        mMap!!.isTrafficEnabled = false
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(5.5f), 5000, null)

        val cameraPosition = CameraPosition.Builder()
            .target(portLocation)
            .zoom(5.5f)
            .bearing(45f)
            .tilt(90f)
            .build()

        // addMarker's result is forced with !!, so a null marker throws inside this try and is
        // only printed; the port icon is applied after the marker is created.
        try {
            mMap!!.addMarker(
                MarkerOptions()
                    .position(portLocation)
                    .title(portName)
            )!!.setIcon(portIcon)

        } catch (e: Exception) {
            e.printStackTrace()

        }


    }
}
