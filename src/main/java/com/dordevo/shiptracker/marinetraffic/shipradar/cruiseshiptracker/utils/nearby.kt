/*
 * Declares a callback that receives a completed list of port models.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.utils

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings.portsModel

interface nearby {
    fun onComplete(value:ArrayList<portsModel>)
}
