/*
 * Lacks AppLovin's click and failure callbacks.
 */
package com.applovin.mediation;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: what a full-screen ad reports.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
