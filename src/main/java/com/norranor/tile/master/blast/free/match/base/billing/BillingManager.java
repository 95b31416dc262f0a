/*
 * Tracks owned in-app product ids in a concurrent set fed from two paths. refresh replaces the set
 * with the store's query answer, and onPurchasesUpdated adds what the store reports after a
 * purchase flow. isOwned only reads the set, so it answers false until one of those paths has
 * filled it. NorraNorApp creates the single instance in onCreate.
 */
package com.norranor.tile.master.blast.free.match.base.billing;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Knows which products the player owns, from the store's purchases.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Assigned in NorraNorApp.onCreate; null before that.
     */
    public static BillingManager instance;

    private final BillingClient billingClient;
    /**
     * A concurrent set, so store callbacks can add ids while game calls read without a lock.
     */
    private final Set<String> ownedProducts = ConcurrentHashMap.newKeySet();

    public BillingManager(Application application) {
        // setListener routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application).setListener(this).build();
    }

    public boolean isOwned(String productId) {
        return ownedProducts.contains(productId);
    }

    /**
     * Asks the store for the owned purchases and returns once it has answered.
     */
    public void refresh() {
        // await has no timeout, so refresh returns only after the store's callback has run or the
        // thread is interrupted.
        CountDownLatch answered = new CountDownLatch(1);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (responseCode, purchases) -> {
            // The set is cleared only on OK, so a failed query keeps the old owned set. An OK
            // answer with an empty list leaves nothing owned.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                ownedProducts.clear();
                addOwned(purchases);
            }
            answered.countDown();
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and returns with the set as it was.
            Thread.currentThread().interrupt();
        }
    }

    public void launchFlow(String productId, Application application) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(productId).build();
        // The flow opens on the activity that AppUtils.getWeakActivity(true) returns. Its result
        // comes later through onPurchasesUpdated, not from this call.
        billingClient.launchBillingFlow(AppUtils.getWeakActivity(true), params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        LogUtil.d("billing", "purchases updated: " + responseCode);
        // Only adds: a product reported here counts as owned at once, and nothing is removed until
        // the next OK refresh.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            addOwned(purchases);
        }
    }

    private void addOwned(List<Purchase> purchases) {
        // A null list is skipped, so an OK answer that carries no list changes nothing.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                ownedProducts.add(purchase.getSku());
            }
        }
    }
}
