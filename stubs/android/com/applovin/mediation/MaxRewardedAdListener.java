package com.applovin.mediation;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: a rewarded ad also reports the reward.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
