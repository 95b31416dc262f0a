/*
 * Wraps one MaxInterstitialAd. The constructor makes this object the listener and starts a load.
 * showAd shows the ad when it is ready and keeps the caller's listener. onAdHidden hands that
 * listener true and starts the next load. Only the listener from the latest successful showAd is
 * kept.
 */
package com.norranor.tile.master.blast.free.match.base.ads.applovin.tools;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norranor.tile.master.blast.free.match.base.ad.common.adListener.AdCloseListener;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;

/**
 * One AppLovin MAX interstitial for the ad unit, loaded again after each show.
 */
public class InterstitialTool implements MaxAdListener {

    private final MaxInterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    public InterstitialTool(Activity activity, String adUnitId) {
        // The listener is set before loadAd, so the first load's callbacks reach this object.
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad with the key as placement when one is ready; otherwise asks for a load and
     * returns false.
     */
    public boolean showAd(String key, AdCloseListener listener) {
        // When no ad is loaded, the caller's listener is never stored or called, so the caller
        // must act on the false return.
        if (!interstitialAd.isReady()) {
            interstitialAd.loadAd();
            return false;
        }
        adCloseListener = listener;
        interstitialAd.showAd(key);
        return true;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        LogUtil.d("applovin_inter", "loaded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LogUtil.d("applovin_inter", "displayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The listener is cleared before it is called. A repeated hide event then cannot deliver
        // twice, and a listener set by a showAd made from inside the callback is kept.
        AdCloseListener listener = adCloseListener;
        adCloseListener = null;
        if (listener != null) {
            listener.adClose(true);
        }
        // Reloads after every close, so the next showAd has a fresh ad on the way.
        interstitialAd.loadAd();
    }
}
