/*
 * getInstance makes a new ad on each call, where AppLovin's keeps one per ad unit id.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: a rewarded ad (see StandInAd) that
 * grants a reward of 1 each time it is shown.
 */
public class MaxRewardedAd extends StandInAd<MaxRewardedAdListener> {
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }

    @Override
    void onShown() {
        listener.onUserRewarded(this, () -> 1);
    }
}
