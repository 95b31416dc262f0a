/*
 * Gets a bare int code, where Play Billing passes a BillingResult.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: hears how a purchase flow ended.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
