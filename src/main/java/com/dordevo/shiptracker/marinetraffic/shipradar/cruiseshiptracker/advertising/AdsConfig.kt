package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising

/**
 * Ad unit ids and, per placement, the mediation code: "A" AdMob, "F" Facebook, "FA" Facebook
 * then AdMob, "AF" AdMob then Facebook (InterstitialAds reads "FA" and "AF" the other way round),
 * "NO" none.
 */
object AdsConfig {
    // ad unit ids
    @JvmField var admob_int = "ca-app-pub-3940256099942544/1033173712"
    @JvmField var splash_admob_int = "ca-app-pub-3940256099942544/1033173712"
    @JvmField var admob_reward = "ca-app-pub-3940256099942544/5224354917"
    @JvmField var banner_admob = "ca-app-pub-3940256099942544/6300978111"
    @JvmField var other_native_admob = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var splash_admob_native = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var fb_int = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
    @JvmField var splash_fb_int = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
    @JvmField var fb_banner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
    @JvmField var fb_native = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"

    // interstitials
    @JvmField var splash_int = "A"
    @JvmField var meter_click = "A"
    @JvmField var pressure_meter_click = "A"
    @JvmField var LevelMeter_click = "A"
    @JvmField var compass_click = "A"
    @JvmField var nearPortsClick = "FA"
    @JvmField var weatherClick = "AF"
    @JvmField var ports_back = "A"
    @JvmField var ClinoMeter_back = "A"
    @JvmField var level_back = "A"
    @JvmField var compass_back = "A"

    // banners
    @JvmField var banner_ports = "FA"
    @JvmField var banner_Meter = "A"
    @JvmField var banner_level = "AF"
    @JvmField var banner_compass = "F"

    // native ads
    @JvmField var splash_native = "A"
    @JvmField var main_native = "FA"
    @JvmField var ClinoMeter_native = "A"
    @JvmField var native_level = "AF"
    @JvmField var native_compass = "F"
}
