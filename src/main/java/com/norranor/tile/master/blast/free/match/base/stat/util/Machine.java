/*
 * Reads device facts for statistics: the active network's type, the secure Android ID and the
 * default locale's language. getRawAndroidId does the same ID read through the application
 * context, so its callers need no context.
 */
package com.norranor.tile.master.blast.free.match.base.stat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.norranor.tile.master.blast.free.match.base.util.AppUtils;

import java.util.Locale;

public class Machine {

    /**
     * ConnectivityManager's type of the active network (TYPE_MOBILE 0, TYPE_WIFI 1, ...), or -1
     * when none is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network still connecting all give -1 rather
        // than a type.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String getRawAndroidId() {
        return getAndroidId(AppUtils.getAppContext());
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }
}
