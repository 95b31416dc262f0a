/*
 * Static helpers tied to the running app: the application context from NorraNorApp, its version
 * name, a shared double-click guard, and the resumed activity held weakly so that tracking it
 * never keeps a finished activity from being collected.
 */
package com.norranor.tile.master.blast.free.match.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.norranor.tile.master.blast.free.match.NorraNorApp;
import com.norranor.tile.master.blast.free.match.base.stat.util.StatAppUtil;

import java.lang.ref.WeakReference;

public class AppUtils {
    /**
     * A second click within this many milliseconds of the last one counts as a double click.
     */
    private static final long DOUBLE_CLICK_INTERVAL_MS = 500;
    /**
     * Starting 500 ms in the past makes the first click count as single, even when the boot clock
     * reads 0.
     */
    private static long lastClickTime = -DOUBLE_CLICK_INTERVAL_MS;

    /**
     * The resumed activity, kept by NorraNorApp's activity tracking.
     */
    public static WeakReference<Activity> currentActivity;

    public static Context getAppContext() {
        return NorraNorApp.getContext();
    }

    public static String getVersionName() {
        return StatAppUtil.getVersionName(getAppContext());
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        // The time is stored even for a double click, so taps every 400 ms keep returning true.
        lastClickTime = now;
        return sinceLast >= 0 && sinceLast < DOUBLE_CLICK_INTERVAL_MS;
    }

    public static Activity getWeakActivity(boolean isFromUnity) {
        return currentActivity == null ? null : currentActivity.get();
    }
}
