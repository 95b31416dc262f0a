/*
 * Unlike Play Billing, which needs startConnection before it answers, this stub has no connection
 * step and answers every call at once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing: no store runs here. It answers unpaid: no purchases, and a launched
 * flow ends cancelled. Only a test's own recordPurchase call puts a purchase in its store, which
 * lives in the device's storage.
 */
public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void recordPurchase(Context context, String sku) {
        store(context).edit().putBoolean(sku, true).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        // Every stored key becomes a purchase, whatever skuType asks for.
        for (String sku : store(context).getAll().keySet()) {
            purchases.add(new Purchase(sku));
        }
        responseListener.onQueryPurchasesResponse(BillingResponseCode.OK, purchases);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null);
        return BillingResponseCode.OK;
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
