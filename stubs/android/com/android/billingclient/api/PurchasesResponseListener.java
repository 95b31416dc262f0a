/*
 * Gets a bare int code, where Play Billing passes a BillingResult.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: hears the owned purchases.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases);
}
