/*
 * RewardTool calls it once the ad is hidden, with false and 0 if no reward was granted during that
 * show.
 */
package com.norranor.tile.master.blast.free.match.base.ad.common.adListener;

/**
 * Handed in by the game; hears whether the reward was earned, and its amount.
 */
public interface RewardAdCloseListener {
    void adClose(boolean isRewarded, int amount);
}
