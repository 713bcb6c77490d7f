/*
 * Tests the port screens built from Utils.getportsList(). It covers portsActivity in LIST and
 * NEAR_BY modes with its map page and list page, the port location screen, directions intents,
 * rows locked behind the purchase, and the nearest-port calculation. Helpers reach the map through
 * the mapFragment's child SupportMapFragment, and the list by moving the ViewPager to page 1. The
 * expected nearest ports come from a separate haversine ranking of the catalogue. The user's
 * position is set by calling HomeScreen.getAddress with a Location.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.HomeScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portLocActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.portsActivity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.WeatherData.WeatherActivity2
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.mapFragment
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.fragments.portsFragment
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.Utils
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils.nearby
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class PortsTest {
    /**
     * Read once per test instance. Expectations compare against its order and indices.
     */
    private val catalogue = Utils.getportsList()

    @Before
    fun setUp() {
        forgetAds()
        grantLocation()
    }

    /** Sets the user's position as the app does, through HomeScreen's lookup of a fix. */
    private fun standAt(lat: Double, lng: Double) {
        // Each call opens a fresh HomeScreen just to pass it the location.
        open(HomeScreen::class.java).getAddress(location(lat, lng))
    }

    private fun ports(types: String) =
        open(portsActivity::class.java, Intent(app(), portsActivity::class.java).putExtra("types", types))

    /**
     * Registers a callback, runs the looper so the map is delivered, and returns it; the !! fails
     * the test if no map arrived.
     */
    private fun mapOf(fragment: SupportMapFragment): GoogleMap {
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }
        idle()
        return map!!
    }

    private fun markers(ports: portsActivity): List<String> {
        // Takes the first mapFragment among the activity's fragments; the map itself is a child of
        // it.
        val holder = ports.supportFragmentManager.fragments.filterIsInstance<mapFragment>().first()
        return mapOf(holder.childFragmentManager.findFragmentById(R.id.map_home) as SupportMapFragment).markers.map { it.title }
    }

    private fun list(ports: portsActivity): portsFragment {
        // Page 1 is the list page. idle lets the fragment attach before it is looked up.
        ports.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        idle()
        return ports.supportFragmentManager.fragments.filterIsInstance<portsFragment>().first()
    }

    /**
     * The row must already be bound on screen, or findViewHolderForAdapterPosition returns null
     * and the !! fails.
     */
    private fun RecyclerView.tap(row: Int, id: Int): Intent? {
        findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        return nextStarted()
    }

    private fun names(ports: portsActivity) =
        (list(ports).recyclerView!!.adapter as com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsadapter).category.map { it.name }

    /** Great-circle distance by the haversine formula, in degrees of arc. */
    private fun arc(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // r turns degrees into radians. Dividing by r at the end turns the arc back into degrees.
        val r = Math.PI / 180
        // h is sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2). For two points on the equator one
        // degree apart, h = sin²(0.5°), and 2·asin(sin 0.5°) gives back 1 degree.
        val h = sin((lat2 - lat1) * r / 2).let { it * it } + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).let { it * it }
        return 2 * asin(sqrt(h)) / r
    }

    @Test
    fun seaPortsShowEveryPortAndLockRowsAfterTheThird() {
        val ports = ports("LIST")
        // Marker titles are the name, two spaces and the desc, in catalogue order.
        assertEquals(catalogue.map { it.name + "  " + it.desc }, markers(ports))
        val fragment = list(ports)
        val rows = fragment.recyclerView!!
        assertEquals(catalogue.size, rows.adapter!!.itemCount)
        // Rows 0 to 2 are open; from index 3 on, the llPro lock shows.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.llPro).visibility)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.llPro).visibility)

        assertEquals(portLocActivity::class.java.name, rows.tap(0, R.id.cons_item)!!.component!!.className)
        // Tapping a locked row starts nothing and shows the purchase offer. Later hides the offer,
        // then runs the held action: the port location with row 3's latitude.
        assertNull(rows.tap(3, R.id.cons_item))
        val offer = ports.findViewById<View>(R.id.rlPurchase)
        assertEquals(View.VISIBLE, offer.visibility)
        ports.findViewById<View>(R.id.btnLater).performClick()
        assertEquals(View.GONE, offer.visibility)
        val later = nextStarted()!!
        assertEquals(catalogue[3].lat!!, later.getDoubleExtra("latitude", 0.0), 0.0)
    }

    @Test
    fun nearbyShowsTheTenNearestToTheUserAfterAnyMapHasShown() {
        // Three positions, each paired with the name the haversine ranking must put first.
        for ((lat, lng, first) in listOf(Triple(55.69, 12.61, "Grenaa"), Triple(50.88, -1.38, "London"), Triple(-34.6, -58.37, "Buenos Aires"))) {
            standAt(lat, lng)
            // Catalogue names may carry spaces, so only the check on the first name trims them.
            val expected = catalogue.sortedBy { arc(lat, lng, it.lat!!, it.long!!) }.take(10).map { it.name }
            assertEquals(first, expected[0]!!.trim())
            // Nearby opens three times per position, the third time after a LIST screen has shown
            // its map. This checks that the static latLngList still holds exactly the same ten
            // across visits.
            for (visit in 1..3) {
                if (visit == 3) ports("LIST").also { markers(it) }
                val nearby = ports("NEAR_BY")
                assertEquals(10, markers(nearby).size)
                // latLngList lives in portsActivity's companion and is shared by every screen.
                assertEquals(expected, portsActivity.latLngList.map { it.name })
                assertEquals(expected, names(nearby))
            }
        }
    }

    @Test
    fun aPortRowCentresTheMapOnThePort() {
        val row = list(ports("LIST")).recyclerView!!.tap(0, R.id.cons_item)!!
        val screen = open(row) as portLocActivity
        val map = mapOf(screen.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        val port = catalogue[0]
        assertEquals(port.lat!!, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(port.long!!, map.cameraPosition.target.longitude, 1e-9)
        // The port screen centres on the port at zoom 5.5 and shows a single marker titled like
        // the list markers.
        assertEquals(5.5f, map.cameraPosition.zoom)
        assertEquals(listOf(port.name + "  " + port.desc), map.markers.map { it.title })
    }

    @Test
    fun theLocationIconAsksForDirectionsFromTheUser() {
        standAt(50.88, -1.38)
        // The LIST screen's map is shown before its list is used.
        val seaPorts = ports("LIST").also { markers(it) }
        val route = list(seaPorts).recyclerView!!.tap(0, R.id.img_Location)!!
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("com.google.android.apps.maps", route.`package`)
        // The source is the stored position at six decimals and the destination is the first
        // catalogue port. The whole URI string is compared, spaces included.
        assertEquals("http://maps.google.com/maps?saddr=50.880000,-1.380000(Current Location)&daddr=41.316667,19.466667 (Destination)", route.data.toString())
        val nearby = list(ports("NEAR_BY")).recyclerView!!.tap(0, R.id.img_Location)!!
        // In NEAR_BY mode the source must be the same user position, whatever port comes first.
        assertEquals("50.880000,-1.380000", nearby.data!!.getQueryParameter("saddr")!!.substringBefore("("))
    }

    @Test
    fun portsWithoutCoordinatesAndLockedRows() {
        val fragment = list(ports("LIST"))
        // A port with null latitude and longitude.
        val nowhere = portsModel("Nowhere", null, null, "Atlantis")
        for (click in listOf(fragment::locationClick, fragment::weatherClick, fragment::item_click)) {
            // Row 0 is open and row 5 is locked. Either way, a port without coordinates only shows
            // the toast.
            for (row in listOf(0, 5)) {
                click(nowhere, row)
                assertEquals("Location not Found", ShadowToast.getTextOfLatestToast())
                ShadowToast.reset()
            }
        }
        // a locked row keeps its action for "Later"
        fragment.weatherClick(catalogue[5], 5)
        assertNull(nextStarted())
        // On a locked row the action is held in mintent and nothing starts, so Later can run it
        // afterwards.
        assertEquals(WeatherActivity2::class.java.name, fragment.mintent!!.component!!.className)
        fragment.locationClick(catalogue[5], 5)
        assertEquals(Intent.ACTION_VIEW, fragment.mintent!!.action)
        assertNull(nextStarted())
    }

    @Test
    fun nearestPortsCarryTheirDistanceOnceAndTheScreenKeepsTen() {
        val start = catalogue[0]
        // The position is one degree of latitude from the first port; the asserted distance of
        // 69.09 for row 0 depends on this.
        Utils.currentLat = start.lat!! - 1
        Utils.currentLong = start.long!!
        var reported: ArrayList<portsModel>? = null
        Utils.getNearestPorts(app(), object : nearby {
            override fun onComplete(value: ArrayList<portsModel>) {
                reported = value
            }
        })
        // The callback reports every port in catalogue order, unsorted, with its distance filled
        // in.
        assertEquals(catalogue.map { it.name }, reported!!.map { it.name })
        assertEquals(69.09, reported!![0].distance, 0.01)

        val screen = ports("NEAR_BY")
        // Sizes 4 and 15 cover fewer and more than ten. Shuffled input checks that onComplete
        // sorts by distance and keeps at most the ten smallest: 15 in gives the ten nearest,
        // ascending, and 4 in gives all 4.
        for (size in listOf(4, 15)) {
            // Cleared first because onComplete adds into the shared static list.
            portsActivity.latLngList.clear()
            screen.onComplete(ArrayList(reported!!.take(size).shuffled()))
            val kept = portsActivity.latLngList.map { it.distance }
            assertEquals(minOf(size, 10), kept.size)
            assertEquals(reported!!.take(size).map { it.distance }.sorted().take(10), kept)
        }
    }
}
