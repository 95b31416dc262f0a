/*
 * Supplies the interstitial and rewarded ad unit ids through one shared instance; each getter
 * returns a constant string.
 */
package com.norranor.tile.master.blast.free.match.base.ads.applovin;

/**
 * The AppLovin MAX ad unit ids of this app.
 */
public class AdUnitIds {
    public static final AdUnitIds instance = new AdUnitIds();

    public String getRewardAdUnitId() {
        return "YOUR_REWARD_AD_UNIT_ID";
    }

    public String getInterAdUnitId() {
        return "YOUR_INTER_AD_UNIT_ID";
    }
}
