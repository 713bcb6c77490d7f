package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): an AdListener whose callbacks do nothing. */
public abstract class AbstractAdListener implements AdListener {
    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {}

    public void onAdClicked(Ad ad) {}

    public void onLoggingImpression(Ad ad) {}
}
