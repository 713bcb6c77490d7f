package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

/** Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt):  the events of a shown rewarded ad. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onRewardedAdClosed() {}

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdFailedToShow(int errorCode) {}

    public void onRewardedAdFailedToShow(AdError adError) {}
}
