/*
 * Decides whether to show the rate dialog from three AppPrefs values: a should-show flag, the last
 * show time and a show count. It opens RateDialog on the given activity. showRateDialog always
 * shows it; showRateDialogIfNeeded checks those values first.
 */
package com.norranor.tile.master.blast.free.match.base.rate;

import android.app.Activity;

import com.norranor.tile.master.blast.free.match.base.listener.RateDialogListener;

import java.util.concurrent.TimeUnit;

import app.statistics.prefs.AppPrefs;
import app.ui.dialog.RateDialog;

public class RateManager {
    private static final int MAX_SHOW_TIMES = 3;
    private static final long MIN_SHOW_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    public static void showRateDialog(Activity activity, RateDialogListener listener) {
        new RateDialog(activity, listener).show();
    }

    /**
     * Shows the dialog unless a 4 or 5 star rating was given, it showed within the last day, or it
     * has shown MAX_SHOW_TIMES times; otherwise the listener hears finish(false) at once.
     */
    public static void showRateDialogIfNeeded(Activity activity, RateDialogListener listener) {
        AppPrefs prefs = AppPrefs.getInstance();
        // Example: shown twice so far, last shown 23 hours ago. That is under
        // MIN_SHOW_INTERVAL_MS, so the dialog is skipped; an hour later it shows. A missing
        // last-show time of 0 always passes the interval check.
        if (prefs.getBoolean("key_rate_should_show", true)
                && System.currentTimeMillis() - prefs.getLong("key_rate_pre_show_time", 0) >= MIN_SHOW_INTERVAL_MS
                && prefs.getInt("key_rate_show_times", 0) < MAX_SHOW_TIMES) {
            showRateDialog(activity, listener);
        } else if (listener != null) {
            listener.finish(false);
        }
    }
}
