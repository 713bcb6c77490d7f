package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt):  the reward a rewarded ad grants. */
public interface RewardItem {
}
