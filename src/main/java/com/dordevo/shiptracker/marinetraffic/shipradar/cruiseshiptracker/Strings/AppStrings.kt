package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings

/**
 * Addresses of the public web pages that the home cards open in ociansActivity.
 */
object AppStrings {
    const val SEARCH_VESSEL = "https://www.vesselfinder.com/vessels"
    const val VIEW_MAP = "https://www.vesselfinder.com/"
    const val HISTORICAL_TRACKING = "https://www.myshiptracking.com/"
    const val CRUISE_MAPPING = "https://www.cruisemapper.com/"
    const val CRUISE_PORTS_SCHEDULE = "https://www.cruisemapper.com/ports"
    const val CRUISE_SHIP_SCHEDULE = "https://www.cruisemapper.com/ships"
    const val WEATHER_URL = "https://www.windy.com/"
}
