package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the callbacks of an ad's life. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
