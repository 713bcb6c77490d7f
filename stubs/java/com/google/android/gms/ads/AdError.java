package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt):  an error that an ad reports. */
public class AdError {
}
