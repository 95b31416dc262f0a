package com.applovin.mediation;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: an ad as its listeners see it.
 */
public interface MaxAd {
}
