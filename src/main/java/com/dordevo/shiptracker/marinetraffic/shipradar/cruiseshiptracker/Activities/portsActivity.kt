/*
 * Hosts the ports screen: a ViewPager with a map page and a list page, whose tab strip is bound
 * once the shared port list is filled. The launching intent's "types" extra decides how the
 * companion latLngList is filled. "LIST" takes the full list from Utils and binds the tabs at
 * once. "NEAR_BY" empties the list and registers this activity as the nearby listener, whose
 * onComplete appends the closest ports and then binds the tabs. Interstitial and banner ads are
 * loaded during creation, and Back is routed through the interstitial mediation towards the home
 * screen.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.AdSize
import com.google.android.material.tabs.TabLayout
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.BannerAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.mapFragment
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.portsFragment
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.nearby

class portsActivity : AppCompatActivity(), nearby {



    /**
     * These are shared by every instance and by the pager fragments. "NEAR_BY" empties latLngList
     * before onComplete appends the nearest ports to it.
     */
    companion object{
        /**
         * The default is overwritten from the intent on every onCreate.
         */
        var types:String = "LIST"
        var latLngList:ArrayList<portsModel> = ArrayList()
    }

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var banner_Main: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ports)

        viewPager = findViewById<ViewPager>(R.id.viewpager)
        setupViewPager(viewPager!!)

        // This is read after the pager is already set up. A missing extra makes !! throw, and a
        // value other than the two handled below leaves the list untouched and the tabs unlinked.
        types = intent.getStringExtra("types")!!

        tabLayout = findViewById<TabLayout>(R.id.tabs)
        banner_Main = findViewById<RelativeLayout>(R.id.banner_Main)


        InterstitialAds.loadInterstitialAd(this@portsActivity,AdsConfig.admob_int,AdsConfig.fb_int)
        InterstitialAds.loadInterstitialAd(this@portsActivity,AdsConfig.admob_int,AdsConfig.fb_int)


        when (types) {
            "NEAR_BY" -> {
                // The tabs are linked later in onComplete, once the nearby search reports back.
                latLngList.clear()
                Utils.getNearestPorts(this@portsActivity, this@portsActivity)
            }
            "LIST" -> {
                // This replaces the shared list object rather than adding to it; !! throws if
                // Utils returns null.
                latLngList = Utils.getportsList()!!
                tabLayout!!.setupWithViewPager(viewPager)

            }

        }


        BannerAds.loadFbBannerAd(
            this@portsActivity,
            banner_Main!!,
            AdSize.BANNER_HEIGHT_50,
            AdsConfig.fb_banner,
            AdsConfig.banner_ports
        )

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(mapFragment(), "Map")
        adapter.addFragment(portsFragment(), "List")
        viewPager.adapter = adapter

    }

    /**
     * Fragments and titles are kept in two parallel lists indexed by page position, so addFragment
     * must be called once per page before the adapter is set on the pager. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        var title: String? = null

        override fun getItem(position: Int): Fragment {
            return mFragmentList.get(position)
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Pads each title with three leading and four trailing spaces, so "Map" becomes "   Map
         * ", and records the unpadded title in the title field.
         */
        override fun getPageTitle(position: Int): CharSequence {
            title = mFragmentTitleList.get(position)
            return SpannableStringBuilder("   " + title + "    ")
        }
    }

    override fun onComplete(list: ArrayList<portsModel>) {

        // keep at most the ten nearest ports
        val sortedList: List<portsModel> = list.sortedWith(compareBy { it.distance })
        // The list is sorted ascending by distance, so the first entries are the nearest. With 14
        // results, indices 0 to 9 are appended; with 3 results, 0 to 2 are appended; an empty list
        // gives the empty range 0..-1 and adds nothing. Results are appended, which relies on
        // onCreate having cleared the list.
        if (sortedList.size > 10) {
            for (i in 0..9) {
                latLngList.add(sortedList[i])
            }
        }else {
            for (i in 0..sortedList.size - 1) {
                latLngList.add(sortedList[i])
            }
        }

        // The tabs are bound only now, after the list holds the nearest ports.
        tabLayout!!.setupWithViewPager(viewPager)
    }

    /**
     * super is not called, so the screen does not close by itself; the home-screen intent and the
     * ports_back key are handed to startActivityMediation, which decides what happens next.
     */
    override fun onBackPressed() {
        val homescreen = Intent(this,HomeScreen::class.java)
        InterstitialAds.startActivityMediation(this@portsActivity, homescreen, AdsConfig.ports_back, "", true);

    }
}
