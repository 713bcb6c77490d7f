package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): any ad. */
public interface Ad {
    String getPlacementId();

    void loadAd();
}
