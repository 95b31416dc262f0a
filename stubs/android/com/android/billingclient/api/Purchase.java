/*
 * Holds only a product id, with no purchase token or state as Play Billing's has.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing: one owned product.
 */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
