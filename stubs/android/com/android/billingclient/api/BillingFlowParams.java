/*
 * Keeps only a product id, which this stub's launchBillingFlow ignores.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing: the product a purchase flow is for.
 */
public class BillingFlowParams {
    private String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
