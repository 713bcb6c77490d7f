package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt):  the outcome of loading a rewarded ad. */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(int errorCode) {}
}
