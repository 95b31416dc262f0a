/*
 * Tests the rate dialog and the loading dialog on a launched UnityPlayerActivity, with a
 * LocalBackend receiving events. A low star closes the dialog and reports rate_low_click. A high
 * star fills the stars, closes the dialog after a short delay, opens the store and stops later
 * prompts. RateManager spaces prompts a day apart and stops after three. Back on a LoadingDialog
 * closes it and calls its listener. heard gathers the Boolean results handed to listeners.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.view.KeyEvent;

import com.norranor.tile.master.blast.free.match.base.rate.RateManager;
import com.norranor.tile.master.blast.free.match.base.unity.UnityTool;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.statistics.prefs.AppPrefs;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private LocalBackend backend;
    private Activity activity;
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend();
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void lowRatingClosesAndReports() throws Exception {
        UnityTool.showRateDialog(activity, heard::add);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two stars count as low: the dialog closes at once and the listener hears true.
        dialog.star2.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), heard);
        assertEquals(1, backend.await("rate_low_click", 1).size());
    }

    @Test
    public void highRatingFillsStarsOpensStoreAndStopsAsking() {
        UnityTool.showRateDialog(activity, heard::add);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        dialog.star5.performClick();
        assertEquals(R.drawable.star_full, shadowOf(dialog.star5.getDrawable()).getCreatedFromResId());
        // The dialog is still open at 400 ms and gone by 500 ms, so it closes after a delay
        // between the two.
        shadowMainLooper().idleFor(Duration.ofMillis(400));
        assertTrue(dialog.isShowing());
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), heard);
        assertEquals("market://details?id=com.example.puzzlegame",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(activity.getString(R.string.go_market), ShadowToast.getTextOfLatestToast());

        // Clearing the last-show time removes the one-day spacing, so the false that follows comes
        // from the high rating alone.
        AppPrefs.getInstance().putLong("key_rate_pre_show_time", 0);
        UnityTool.showRateDialog(heard::add);
        shadowMainLooper().idle();
        assertEquals(List.of(true, false), heard);
    }

    @Test
    public void rateDialogIsSpacedByADayAndCappedAtThreeShows() {
        for (int show = 1; show <= 4; show++) {
            RateManager.showRateDialogIfNeeded(activity, heard::add);
            // The null check covers the first pass. On the fourth pass the latest dialog is the
            // one dismissed earlier, so shown is false unless a new one opened.
            boolean shown = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            assertEquals("show " + show, show <= 3, shown);
            if (shown) {
                ShadowDialog.getLatestDialog().dismiss();
                // A second request on the same day must not show the dialog again.
                RateManager.showRateDialogIfNeeded(activity, heard::add);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            // Backdating the last show by a day lets the next pass satisfy the spacing, leaving
            // only the three-show cap to refuse the fourth.
            AppPrefs.getInstance().putLong("key_rate_pre_show_time", System.currentTimeMillis() - Duration.ofDays(1).toMillis());
        }
        assertEquals(List.of(false, false, false, false), heard);
    }

    @Test
    public void backOnLoadingDialogTellsListenerAndCloses() {
        LoadingDialog dialog = new LoadingDialog(activity, () -> heard.add(true));
        dialog.show();
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), heard);
    }
}
