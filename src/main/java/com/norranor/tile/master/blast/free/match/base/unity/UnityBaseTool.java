/*
 * Static helpers, many marked @Keep so code shrinking keeps them, that give the Unity side the app
 * version, campaign and ad-set values stored in preferences, device language, SIM country and
 * install days, and that send statistics events. The two public timestamps are shared state.
 * whenShowPageHome reads both and reports them through statEvent, so startUnityTimeMillis must
 * already be set and whenShowPageLoading must have run first for its numbers to mean anything.
 */
package com.norranor.tile.master.blast.free.match.base.unity;

import androidx.annotation.Keep;

import com.norranor.tile.master.blast.free.match.NorraNorApp;
import com.norranor.tile.master.blast.free.match.base.netConfig.ShotConfigManager;
import com.norranor.tile.master.blast.free.match.base.stat.util.Machine;
import com.norranor.tile.master.blast.free.match.base.stat.util.StatAppUtil;
import app.statistics.StatisticsManager;
import app.statistics.prefs.AppPrefs;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;

public class UnityBaseTool {
    public static long showPageLoadingTimeMillis;
    public static long startUnityTimeMillis;

    public static boolean isDebug() {
        return false;
    }


    public static String getVersionName() {
        return AppUtils.getVersionName();
    }



    /**
     * Marks the app-wide loading flag and stamps the time that whenShowPageHome later measures
     * against.
     */
    public static void whenShowPageLoading() {
        NorraNorApp.getInstance().pageLoading = true;
        showPageLoadingTimeMillis = System.currentTimeMillis();
    }

    public static void whenShowPageHome() {
        // Both spans are whole seconds, cut down by integer division. With start 1000, loading at
        // 4500 and home at 9999, the event gets "3" and "5".
        statEvent("unity_start_time", null, (showPageLoadingTimeMillis - startUnityTimeMillis)/1000 + "",  (System.currentTimeMillis() - showPageLoadingTimeMillis)/1000 + "");
    }



    @Keep
    public static boolean isBonusShow() {
        boolean bonusShow = ShotConfigManager.getInstance().isBonusShow();
        LogUtil.e("jdoe", "isBonusShow:" + bonusShow);
        return bonusShow;
    }


    public static int appVersion() {
        return StatAppUtil.getVersionCode(AppUtils.getAppContext());
    }

    public static String adCampaign() {
        // Each preference getter returns an empty string when the key was never stored.
        return AppPrefs.getInstance().getString("shot_adc", "");
    }

    public static String adGroup() {
        // Always empty, unlike the other campaign values, which come from preferences.
        return "";
    }

    public static String adSet() {
        return AppPrefs.getInstance().getString("shot_ad_set_id", "");
    }

    public static String lang() {
        return Machine.getLanguage(AppUtils.getAppContext());
    }

    public static String country() {
        return StatAppUtil.getSimCountry(AppUtils.getAppContext());
    }

    public static String appVersionName() {
        return StatAppUtil.getVersionName(AppUtils.getAppContext());
    }

    public static String mediaSource() {
        return AppPrefs.getInstance().getString("shot_ms", "");
    }

    public static String mobileId() {
        return Machine.getRawAndroidId();
    }

    public static int installDays() {
        return StatAppUtil.getInstallDays();
    }


    public static void statEvent(String eventname, String value, String timeArg1, String timeArg2) {
        // Forwards the event name, value and two time strings, passing null in the other two
        // slots.
        StatisticsManager.sendEventWithPlan(eventname, null, value, timeArg1, timeArg2, null);
    }

}
