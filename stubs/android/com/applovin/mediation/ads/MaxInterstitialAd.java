/*
 * Ignores the ad unit id and activity that AppLovin's interstitial loads with.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: an interstitial (see StandInAd).
 */
public class MaxInterstitialAd extends StandInAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }
}
