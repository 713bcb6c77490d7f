/*
 * Shows a list of ports in a RecyclerView and reacts to the adapter's three callbacks: route,
 * weather and item detail. Rows at index 2 or below, or any row when the billing helper reports
 * that ads should not show, start their target at once. The route opens in Google Maps, and the
 * weather and detail screens open through ad mediation. Other rows show the purchase panel and
 * store the target intent in mintent. "Later" then launches it through a rewarded video when
 * isrewardLoad is set, and through ad mediation otherwise.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portLocActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portsActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsadapter
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity2
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.MApplication
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils

import java.util.Locale

class portsFragment : Fragment(), portsadapter.MyInterface {
    var mactivity:FragmentActivity?=null
    var  mAdapter:portsadapter?=null
    var recyclerView:RecyclerView?=null
    var btnPurchase:Button?=null
    var btnLater:Button?=null
    /**
     * Holds the last intent stored by a gated click. It keeps that value until another gated click
     * replaces it, and the "Later" button reads it.
     */
    var mintent:Intent?=null

    var rlPurchase:RelativeLayout?=null
    companion object{
        /**
         * Companion flag shared by every instance of this fragment. Here it is cleared at view
         * creation and after a rewarded video is shown, and showreward reads it.
         */
        var isrewardLoad:Boolean = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_ports, container, false)
        mactivity = activity
        isrewardLoad = false
        recyclerView = root.findViewById(R.id.rv_portsList)

        btnPurchase = root.findViewById(R.id.btnPurchase)
        btnLater = root.findViewById(R.id.btnLater)
        InterstitialAds.loadRewardedVideoAd(mactivity!!, AdsConfig.admob_reward)

        rlPurchase = root.findViewById(R.id.rlPurchase)

        val linearLayoutManager = LinearLayoutManager(mactivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView!!.layoutManager = linearLayoutManager

        // latLngList lives on portsActivity, not on this fragment. It is filled only when empty,
        // so recreating the view does not append the ports a second time.
        if (portsActivity.latLngList!!.size > 0) {

            mAdapter = portsadapter(mactivity!!, portsActivity.latLngList!!, this)
            recyclerView!!.adapter = mAdapter
        }else{
            // The !! throws if Utils returns null.
            val data = Utils.getportsList()
            portsActivity.latLngList!!.addAll(data!!)

            mAdapter = portsadapter(mactivity!!, portsActivity.latLngList!!, this)
            recyclerView!!.adapter = mAdapter
        }

        btnPurchase!!.setOnClickListener(View.OnClickListener {
            // Starts the purchase flow and only hides the panel. Any pending mintent stays stored
            // and is not launched.
            MApplication.billingHelper!!.purchase(mactivity!!, resources.getString(R.string.PURCHASE_ID))
            rlPurchase!!.visibility = View.GONE
        })

        // "Later" hides the purchase offer and continues with the pending action
        btnLater!!.setOnClickListener {
            rlPurchase!!.visibility = View.GONE
            // Only the gated branches of the click handlers and FindroutesLater store an intent here.
            if (mintent!=null){
                showreward(mintent!!)
            }
        }
        return root
    }


    /**
     * The gate is position > 2 together with shouldShowAds. For example, row 3 with ads on shows
     * the panel and defers the route, while row 2 opens Maps at once. A latitude or longitude of
     * exactly 0.0 is treated the same as null and gives the toast.
     */
    override fun locationClick(ocian: portsModel, postion: Int) {
        if (postion > 2 && MApplication.billingHelper!!.shouldShowAds()) {
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                rlPurchase!!.visibility = View.VISIBLE
                // Both LatLng arguments are built here and are never null. FindroutesLater
                // therefore always stores an intent on this path.
                FindroutesLater(LatLng(Utils.currentLat, Utils.currentLong), LatLng(ocian.lat!!, ocian.long!!))
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }

        }else{
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                Findroutes(LatLng(Utils.currentLat, Utils.currentLong), LatLng(ocian.lat!!, ocian.long!!))
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun weatherClick(ocian: portsModel, postion: Int) {
        if (postion > 2 && MApplication.billingHelper!!.shouldShowAds()) {
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                rlPurchase!!.visibility = View.VISIBLE
                // This intent is only stored. It starts when the user taps "Later", through
                // showreward.
                val intent = Intent(mactivity!!, WeatherActivity2::class.java)
                intent.putExtra("LAT_ADD",ocian.lat )
                intent.putExtra("LONG_ADD",ocian.long )
                mintent = intent
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }

        }else{
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                val i = Intent(mactivity!!, WeatherActivity2::class.java)
                i.putExtra("LAT_ADD",ocian.lat )
                i.putExtra("LONG_ADD",ocian.long )
                // Immediate path. The weather screen opens through ad mediation under the
                // weatherClick config key.
                InterstitialAds.startActivityMediation(
                    mactivity!!,
                    i,
                    AdsConfig.weatherClick,
                    "",
                    false
                )
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same gate and coordinate check as the other callbacks. The detail screen gets latitude,
     * longitude and a locName made of name and desc joined by two spaces.
     */
    override fun item_click(ocian: portsModel, postion: Int) {
        if (postion > 2 && MApplication.billingHelper!!.shouldShowAds()) {
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                rlPurchase!!.visibility = View.VISIBLE
                val intent = Intent(mactivity!!, portLocActivity::class.java)
                intent.putExtra("latitude",ocian.lat )
                intent.putExtra("longitude",ocian.long )
                // putExtra returns the intent, so the trailing toString() result is discarded and
                // has no effect.
                intent.putExtra(
                    "locName",
                    ocian.name.toString() + "  " + ocian.desc
                ).toString()
                mintent = intent
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }
        }else{
            if (ocian.lat != 0.0 && ocian.lat != null && ocian.long != 0.0 && ocian.long != null) {
                val intent = Intent(mactivity!!, portLocActivity::class.java)
                intent.putExtra("latitude",ocian.lat )
                intent.putExtra("longitude",ocian.long )
                intent.putExtra(
                    "locName",
                    ocian.name.toString() + "  " + ocian.desc
                ).toString()
                // Immediate path. The detail screen opens through ad mediation under the
                // nearPortsClick config key.
                InterstitialAds.startActivityMediation(
                    mactivity!!,
                    intent,
                    AdsConfig.nearPortsClick,
                    "",
                    false
                )
            } else {
                Toast.makeText(mactivity!!, "Location not Found", Toast.LENGTH_SHORT).show()
            }

        }
    }



    /**
     * Locale.ENGLISH keeps the decimal point a dot in the URL. For example, latitude 51.5 becomes
     * "51.500000" with %f. The text in parentheses labels each end of the route.
     */
    fun Findroutes(currentlatLng: LatLng?, destnLatlng: LatLng?) {
        if (currentlatLng != null && destnLatlng != null) {
            val uri = String.format(
                Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                currentlatLng.latitude,
                currentlatLng.longitude,
                "Current Location",
                destnLatlng.latitude,
                destnLatlng.longitude,
                "Destination"
            )

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Limits the intent to the Google Maps app. startActivity throws
            // ActivityNotFoundException when no installed app can handle it.
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
        } else {
            // This branch runs only when a caller passes a null LatLng.
            Toast.makeText(
                mactivity!!,
                "Unable to get location",
                Toast.LENGTH_LONG
            ).show()
        }
    }


    // Builds the route intent and keeps it pending instead of starting it
    fun FindroutesLater(currentlatLng: LatLng?, destnLatlng: LatLng?) {
        // Builds the same Maps URL and intent as Findroutes.
        if (currentlatLng != null && destnLatlng != null) {
            val uri = String.format(
                Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                currentlatLng.latitude,
                currentlatLng.longitude,
                "Current Location",
                destnLatlng.latitude,
                destnLatlng.longitude,
                "Destination"
            )

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.google.android.apps.maps")
            // Stored instead of started. The route opens only after the user taps "Later".
            mintent = intent

        } else {
            Toast.makeText(
                mactivity!!,
                "Unable to get location",
                Toast.LENGTH_LONG
            ).show()
        }
    }
    /**
     * Used only by the "Later" button. When isrewardLoad is true, the intent is handed to the
     * rewarded video and the flag is cleared, so each loaded reward is used once. Otherwise the
     * intent goes through ad mediation under nearPortsClick, even when it is a weather or route
     * intent.
     */
    fun showreward(intent: Intent) {
        if (isrewardLoad == true) {
            InterstitialAds.showRewardedVideo(mactivity!!, intent)
            isrewardLoad = false
        } else {

            InterstitialAds.startActivityMediation(
                mactivity!!,
                intent,
                AdsConfig.nearPortsClick,
                "",
                false
            )
        }
    }
}
