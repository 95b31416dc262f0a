/*
 * Robolectric tests of purchases through UnityTool with the default SKU, each starting from a
 * launched UnityPlayerActivity. A billing flow that is never completed grants nothing. A purchase
 * recorded on the BillingClient is found by the async query, marks the SKU owned, and makes
 * interstitial requests answer false.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.android.billingclient.api.BillingClient;
import com.norranor.tile.master.blast.free.match.base.billing.Sku;
import com.norranor.tile.master.blast.free.match.base.unity.UnityTool;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String SKU = Sku.DEFAULT_SKU.getSku();
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    @Test
    public void unpaidStaysUnpaidAfterPurchaseFlow() {
        assertFalse(UnityTool.isSkuOwn(SKU));
        UnityTool.launchBillingFlow(SKU);
        // Running the posted work still leaves the SKU unowned, since no purchase was recorded.
        shadowMainLooper().idle();
        assertFalse(UnityTool.isSkuOwn(SKU));
    }

    @Test
    public void restoredPurchaseIsOwnedAndSkipsInterstitials() throws Exception {
        BillingClient.recordPurchase(RuntimeEnvironment.getApplication(), SKU);
        UnityTool.queryPurchaseAsync(heard::add);
        shadowMainLooper().idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Real time lets the query's background work finish; idling the looper then delivers its
        // answer on the main thread.
        Thread.sleep(500);
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(true), heard);
        assertTrue(UnityTool.isSkuOwn(SKU));

        UnityTool.showFullVideoAD(true, "inter_on", heard::add);
        // This is checked without idling the looper, so the false answer for an owner must arrive
        // synchronously.
        assertEquals(List.of(true, false), heard);
    }
}
