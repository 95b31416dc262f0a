/*
 * Only an amount; AppLovin's reward also has a label.
 */
package com.applovin.mediation;

/**
 * Stand-in for AppLovin's SDK, which no registry here serves: the reward a rewarded ad grants.
 */
public interface MaxReward {
    int getAmount();
}
