/*
 * Wraps one MaxRewardedAd for the ad unit. showAd resets the reward state and stores the caller's
 * listener, onUserRewarded records the grant, and onAdHidden reports both to the listener and
 * starts the next load. The reward fields hold only the current show's result.
 */
package com.norranor.tile.master.blast.free.match.base.ads.applovin.tools;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.norranor.tile.master.blast.free.match.base.ad.common.adListener.RewardAdCloseListener;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;

/**
 * One AppLovin MAX rewarded ad for the ad unit, loaded again after each show.
 */
public class RewardTool implements MaxRewardedAdListener {

    private final MaxRewardedAd rewardedAd;
    private RewardAdCloseListener rewardAdCloseListener;
    private boolean rewarded;
    private int rewardAmount;

    public RewardTool(Activity activity, String adUnitId) {
        // Taken through getInstance, and setListener replaces any listener set on that object
        // before, so the newest RewardTool for a unit id gets the callbacks.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    /**
     * Shows the ad with the key as placement when one is ready; otherwise asks for a load and
     * returns false.
     */
    public boolean showAd(Activity activity, String key, RewardAdCloseListener listener) {
        // When no ad is loaded, the listener is not stored and never hears anything; only the
        // false return tells the caller.
        if (!rewardedAd.isReady()) {
            rewardedAd.loadAd();
            return false;
        }
        rewardAdCloseListener = listener;
        // Reset before each show so an earlier reward is not reported again. An ad closed before
        // any grant reports (false, 0).
        rewarded = false;
        rewardAmount = 0;
        rewardedAd.showAd(key);
        return true;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        LogUtil.d("applovin_reward", "loaded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LogUtil.d("applovin_reward", "displayed");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Example: a grant of 10 during the show makes the hide report adClose(true, 10).
        rewarded = true;
        rewardAmount = reward.getAmount();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Cleared before the call, so one show reports at most once.
        RewardAdCloseListener listener = rewardAdCloseListener;
        rewardAdCloseListener = null;
        if (listener != null) {
            listener.adClose(rewarded, rewardAmount);
        }
        rewardedAd.loadAd();
    }
}
