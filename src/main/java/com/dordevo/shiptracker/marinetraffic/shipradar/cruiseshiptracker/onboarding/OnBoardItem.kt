package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding

/**
 * One intro page: its image and texts.
 */
class OnBoardItem {
    var imageID: Int = 0
    var title: String = ""
    var description: String = ""
}
