/*
 * InterstitialTool calls it with true once the shown interstitial is hidden.
 */
package com.norranor.tile.master.blast.free.match.base.ad.common.adListener;

/**
 * Handed in by the game; hears whether an interstitial was shown and closed.
 */
public interface AdCloseListener {
    void adClose(boolean isShow);
}
