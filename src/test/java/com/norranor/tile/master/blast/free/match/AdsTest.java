/*
 * Robolectric tests of ad display through UnityTool on a UnityPlayerActivity. They cover a
 * rewarded ad that pays one unit, a second rewarded ad that waits behind a LoadingDialog until it
 * is ready, and interstitials that obey the key_ad_switch preference and drop a call made too soon
 * after the last one. All waits move the main looper's virtual clock with idleFor.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;

import com.norranor.tile.master.blast.free.match.base.unity.UnityTool;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.statistics.prefs.AppPrefs;
import app.ui.dialog.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void rewardedAdRewardsAndNotReadyOneWaitsBehindLoadingDialog() throws Exception {
        Activity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        UnityTool.initAdUnit(activity);
        UnityTool.showRewardAD(true, "reward_hint", (rewarded, amount) -> heard.add(rewarded + ":" + amount));
        // Polls in 100 ms steps, up to 6 s of virtual time, until the listener hears the reward.
        for (int i = 0; i < 60 && heard.isEmpty(); i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(100));
        }
        assertEquals(List.of("true:1"), heard);

        // Waits past the 500 ms that AppUtils.isFastDoubleClick treats as a double click before
        // asking again.
        shadowMainLooper().idleFor(Duration.ofMillis(600));
        UnityTool.showRewardAD(true, "reward_hint", (rewarded, amount) -> heard.add(rewarded + ":" + amount));
        shadowMainLooper().idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // The loading dialog is up, yet the listener still holds only the first reward.
        assertEquals(1, heard.size());
        shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertFalse(loading.isShowing());
        assertEquals(List.of("true:1", "true:1"), heard);
    }

    @Test
    public void interstitialFollowsItsSwitchAndIgnoresDoubleClicks() {
        Activity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        UnityTool.initAdUnit(activity);
        UnityTool.showFullVideoAD(true, "inter_on", shown -> { });
        shadowMainLooper().idleFor(Duration.ofMillis(1100));
        // Turns the inter_off placement off through the stored switch JSON; inter_on has no entry
        // and stays on.
        AppPrefs.getInstance().putString("key_ad_switch", "{\"inter_off\":false}");
        UnityTool.showFullVideoAD(true, "inter_off", shown -> heard.add("off:" + shown));
        shadowMainLooper().idleFor(Duration.ofMillis(600));
        UnityTool.showFullVideoAD(true, "inter_on", shown -> heard.add("on:" + shown));
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertEquals(List.of("off:false", "on:true"), heard);

        // This call comes only 100 ms after the last one, so it is ignored and the listener stays
        // at two entries even after 2 s.
        UnityTool.showFullVideoAD(true, "inter_on", shown -> heard.add("on:" + shown));
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(2, heard.size());
    }
}
