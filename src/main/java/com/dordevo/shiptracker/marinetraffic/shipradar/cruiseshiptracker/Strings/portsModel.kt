package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings

/**
 * One port of the catalogue: name, position in decimal degrees, country, and the distance in
 * miles from the current position once getNearestPorts has measured it.
 */
data class portsModel(
    var name: String?,
    var lat: Double?,
    var long: Double?,
    var desc: String?,
    var distance: Double = 0.0
)
