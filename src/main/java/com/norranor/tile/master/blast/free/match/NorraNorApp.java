/*
 * The Application subclass the manifest starts. onCreate stores the static instance, registers
 * activity tracking, creates the BillingManager, and starts the config fetch, the device hashing
 * and the Tenjin setup, in that order. The three static getters return the same object and give
 * null before onCreate runs. The tracker keeps AppUtils' current activity up to date and stamps
 * UnityBaseTool.startUnityTimeMillis.
 */
package com.norranor.tile.master.blast.free.match;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.norranor.tile.master.blast.free.match.base.billing.BillingManager;
import com.norranor.tile.master.blast.free.match.base.netConfig.ShotConfigManager;
import com.norranor.tile.master.blast.free.match.base.unity.UnityBaseTool;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.ref.WeakReference;

import app.attribution.TenjinAttribution;
import app.statistics.StatisticsManager;

public class NorraNorApp extends Application {

    /**
     * Set in onCreate and never cleared.
     */
    private static NorraNorApp instance;

    /**
     * Set by UnityBaseTool.whenShowPageLoading once the game shows its loading page.
     */
    public boolean pageLoading;

    public static Context getContext() {
        return instance;
    }

    public static NorraNorApp getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so everything started below sees the app through these
        // getters instead of null.
        instance = this;
        // Registered before any activity exists, so the launcher activity's create and resume are
        // both seen.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Placed in the static field that billing callers read. A new instance starts with an
        // empty owned set.
        BillingManager.instance = new BillingManager(this);
        // The fetch is asynchronous. Until its answer is stored, every ad switch reads as open and
        // isBonusShow as false, unless an earlier run stored values.
        ShotConfigManager.getInstance().fetchConfig();
        StatisticsManager.getInstance().computeDeviceHashes();
        TenjinAttribution.initTenjin();
        TenjinAttribution.fetchServerCampaign();
    }

    /**
     * Keeps the resumed activity for AppUtils.getWeakActivity and stamps the game's start time.
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only the Unity activity stamps the time. A second creation, such as after a
            // recreate, overwrites it.
            if (activity instanceof UnityPlayerActivity) {
                UnityBaseTool.startUnityTimeMillis = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Held weakly, so keeping the reference does not stop the activity from being
            // collected.
            AppUtils.currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is still the current one. If another
            // activity resumed in between, its reference stays.
            if (AppUtils.currentActivity != null && AppUtils.currentActivity.get() == activity) {
                AppUtils.currentActivity = null;
            }
        }
    }
}
