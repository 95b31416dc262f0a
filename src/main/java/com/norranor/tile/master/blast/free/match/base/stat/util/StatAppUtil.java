/*
 * Gathers app and device facts for statistics: install age from the first-open time stored in
 * AppPrefs, the package version from PackageManager, the SIM country, and the Android ID through
 * Machine. Both install ages fall back to the current time when no first-open time is stored, so
 * they read 0 until it is written.
 */
package com.norranor.tile.master.blast.free.match.base.stat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.statistics.prefs.AppPrefs;

public class StatAppUtil {

    /**
     * Whole days of 24 hours since the first open (key_first_open_time); 0 on the first day.
     */
    public static int getInstallDays() {
        long first = AppPrefs.getInstance().getLong("key_first_open_time", System.currentTimeMillis());
        // toDays truncates toward zero, so 47 hours after the first open gives 1.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first);
    }

    /**
     * Calendar days since the day of the first open, in the phone's time zone; 0 on that day.
     */
    public static int getInstallRawDay() {
        long first = AppPrefs.getInstance().getLong("key_first_open_time", System.currentTimeMillis());
        // The 12 hours added absorb days of 23 or 25 hours across clock changes: midnights 47
        // hours apart become 59 hours, which is still 2 days.
        return (int) TimeUnit.MILLISECONDS.toDays(startOfDay(System.currentTimeMillis()) - startOfDay(first) + TimeUnit.HOURS.toMillis(12));
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package that cannot be found gives 0 here and an empty name below.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The SIM's country code in lower case, or "" when there is none.
     */
    public static String getSimCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // No telephony service or no SIM country gives an empty string, never null.
        return country == null ? "" : country.toLowerCase();
    }

    public static String getAndroidId(Context context) {
        return Machine.getAndroidId(context);
    }
}
