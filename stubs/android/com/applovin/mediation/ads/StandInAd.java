/*
 * Every load succeeds after a fixed second and showAd ignores its placement, where AppLovin's
 * loads can fail through onAdLoadFailed.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves, and its ad network, which no machine
 * here reaches. An ad is ready a moment after loadAd; showing it reports it displayed, then
 * (rewarded) the reward, then hidden, on the main thread.
 */
abstract class StandInAd<L extends MaxAdListener> implements MaxAd {
    private static final long LOAD_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    protected L listener;
    private boolean ready;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (ready) {
            return;
        }
        handler.postDelayed(() -> {
            ready = true;
            listener.onAdLoaded(this);
        }, LOAD_DELAY_MS);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            listener.onAdDisplayed(this);
            onShown();
            listener.onAdHidden(this);
        });
    }

    void onShown() {
    }
}
