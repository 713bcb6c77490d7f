/*
 * Keeps ad click and impression counts in the Firebase Realtime Database node named GPSTools.
 * updateApp attaches a listener that copies each snapshot of that node into the companion fields
 * and sets gotSnapShot. addImpression and addClick each increment one counter and write the whole
 * record back. They write only while gotSnapShot is true, and they clear it first. So at most one
 * write happens per snapshot received, and updateApp must run before any write can happen.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RTDB {
    companion object {
        /**
         * Set by updateApp; the calls below use the !! operator, so these must be assigned there
         * before use.
         */
        private var mFirebaseInstance: FirebaseDatabase? = null
        private var mFirebaseDatabase: DatabaseReference? = null
        var gotSnapShot = false
        /**
         * Click-through rate in percent, recomputed from the counters on each snapshot.
         */
        internal var ctr = 0.00
        internal var newClick = 0L
        internal var newImp = 0L
        /**
         * These start from AdsConfig defaults until a snapshot replaces them, and they are written
         * back unchanged with every record.
         */
        internal var facebookAdId: String = AdsConfig.fb_int
        internal var interstitle: String = AdsConfig.admob_int

        fun addImpression() {
            // Only write after a fresh snapshot has been read.
            if(gotSnapShot) {
                // Cleared before writing, so a second call before the next snapshot does nothing
                // instead of writing from counts already used once.
                gotSnapShot = false
                newImp = newImp + 1L
                val database = FirebaseDatabase.getInstance()
                // Each write replaces the whole node with all four values, not only the changed
                // counter.
                val databaseRef = database.reference.child("GPSTools")
                Log.d("DtabaseTr", "when setNewFBImpression: newClick = $newClick")
                Log.d("DtabaseTr", "when setNewFBImpression: newImp = $newImp")
                Log.d("DtabaseTr", "when setNewFBImpression: snapStatus = $gotSnapShot")
                if (newImp > 0L && newImp > 0L) {
                    databaseRef.setValue(
                        FbAdInfoModel(
                            newClick.toString(),
                            newImp.toString(),
                            facebookAdId,
                            interstitle
                        )
                    )
                }
            }
        }

        fun addClick() {
            if(gotSnapShot) {
                // Clearing the flag here also drops the click if the write below is skipped.
                gotSnapShot = false
                newClick = newClick + 1L
                val database = FirebaseDatabase.getInstance()
                val databaseRef = database.reference.child("GPSTools")
                Log.d("DtabaseTr", "when setNewFBClick: newClick = $newClick")
                Log.d("DtabaseTr", "when setNewFBClick: newImp = $newImp")
                Log.d("DtabaseTr", "when setNewFBClick: snapStatus = $gotSnapShot")
                // A click is saved only once an impression exists. For example, with newImp at 0
                // the click count becomes 1 only in memory, and the next snapshot overwrites it
                // with the stored value.
                if (newClick > 0L && newImp > 0L) {
                    databaseRef.setValue(
                        FbAdInfoModel(
                            newClick.toString(),
                            newImp.toString(),
                            facebookAdId,
                            interstitle
                        )
                    )
                }
            }
        }
        fun updateApp() {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance!!.getReference("GPSTools");
            val postListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // If the node is missing, this gives null, and all fields and gotSnapShot stay
                    // as they were.
                    val ads = dataSnapshot.getValue(FbAdInfoModel::class.java)
                    if (ads != null) {
                        newImp = ads.imps.toLong()
                        newClick = ads.clicks.toLong()
                        facebookAdId = ads.fbIdInter
                        interstitle = ads.interstitle
                        gotSnapShot = true
                        // Click-through rate in percent, e.g. 3 clicks over 150 impressions gives
                        // 2.0. With no impressions yet, as on a fresh node, the rate is 0, so the
                        // first impression is still written.
                        ctr = if (newImp == 0L) 0.0 else (newClick.toDouble() * 100) / newImp.toDouble()
                        if(ctr.isNaN()){
                            gotSnapShot = false
                            Log.d("DtabaseTr", "ctr values NaN  :  $ctr   status $gotSnapShot")
                        }
                        Log.d("DtabaseTr", "ctr values   :  $ctr   status $gotSnapShot")
                        Log.d("DtabaseTr", "  admob $interstitle")
                        Log.d("DtabaseTr","database updated recive data...........   :  " + newImp + "  clicks  " + newClick + "   getSnap   " + gotSnapShot)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    // After a cancel, writes stay blocked until a later snapshot sets the flag
                    // again.
                    gotSnapShot = false
                    Log.d("DtabaseTr", "database error recive data ",databaseError.toException())
                }
            }

            // Each call to updateApp adds another listener to the same node; none is removed here.
            mFirebaseDatabase!!.addValueEventListener(postListener)
        }
    }
}
