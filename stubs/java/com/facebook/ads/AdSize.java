package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a banner size. */
public enum AdSize {
    BANNER_HEIGHT_50
}
