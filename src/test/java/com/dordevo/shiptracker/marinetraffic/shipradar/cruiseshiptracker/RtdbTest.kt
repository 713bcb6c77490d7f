/*
 * Checks RTDB's ad counters under the GPSTools node. A listener copies each value of the node into
 * stored. seed writes a model, then calls updateApp so RTDB takes a snapshot. Impressions and
 * clicks are written back only after a snapshot, and a click is refused while impressions are
 * zero. In the last case checked, a refused click leaves gotSnapShot false.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.FbAdInfoModel
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.RTDB
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RtdbTest {
    private lateinit var node: DatabaseReference
    private var stored: FbAdInfoModel? = null

    @Before
    fun setUp() {
        // RTDB keeps this flag in static state, so each test starts without a snapshot.
        RTDB.gotSnapShot = false
        node = FirebaseDatabase.getInstance().getReference("GPSTools")
        node.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // stored always holds the node's latest value as delivered to the listener.
                stored = snapshot.getValue(FbAdInfoModel::class.java)
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun seed(clicks: String, imps: String) {
        node.setValue(FbAdInfoModel(clicks, imps, "fb-id", "admob-id"))
        // updateApp reads the node; the following idle delivers the snapshot.
        RTDB.updateApp()
        idle()
    }

    @Test
    fun impressionsAndClicksAfterASnapshotAreWrittenBack() {
        seed("3", "150")
        assertTrue(RTDB.gotSnapShot)
        RTDB.addImpression()
        idle()
        // The counts are strings but rise as numbers: "150" becomes "151".
        assertEquals(FbAdInfoModel("3", "151", "fb-id", "admob-id"), stored)
        RTDB.addClick()
        idle()
        assertEquals(FbAdInfoModel("4", "151", "fb-id", "admob-id"), stored)
    }

    @Test
    fun writesNeedASnapshotAndAnImpression() {
        // Written without updateApp, so RTDB has no snapshot, and the impression below leaves imps
        // at "1".
        node.setValue(FbAdInfoModel("1", "1", "fb-id", "admob-id"))
        idle()
        RTDB.addImpression()
        idle()
        assertEquals("1", stored!!.imps)

        // a fresh node: a click waits for the first impression, which is written
        seed("0", "0")
        // With zero impressions, the click below is not written.
        assertTrue(RTDB.gotSnapShot)
        RTDB.addClick()
        idle()
        assertEquals("0", stored!!.clicks)
        // Seeded again before the impression, so a snapshot is taken; an impression starting from
        // zero is then written.
        seed("0", "0")
        RTDB.addImpression()
        idle()
        assertEquals(FbAdInfoModel("0", "1", "fb-id", "admob-id"), stored)

        seed("2", "0")
        assertTrue(RTDB.gotSnapShot)
        RTDB.addClick()
        idle()
        assertEquals("2", stored!!.clicks)
        assertFalse(RTDB.gotSnapShot)
    }
}
