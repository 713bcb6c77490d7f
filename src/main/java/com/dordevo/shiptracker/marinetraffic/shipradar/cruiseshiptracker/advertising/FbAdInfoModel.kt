package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

/**
 * The counts and ad ids stored under "GPSTools". The defaults give the database a no-argument
 * constructor to read it back with.
 */
data class FbAdInfoModel(
    var clicks: String = "0",
    var imps: String = "0",
    var fbIdInter: String = "",
    var interstitle: String = ""
)
