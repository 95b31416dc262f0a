/*
 * Wraps one SharedPreferences file named app_prefs, opened in private mode (0) on every call. It
 * offers typed getters and putters that write through apply, plus named reads for the device
 * hashes, the user token and id, and the version code first installed. Every call needs
 * AppUtils.getAppContext to already return a context.
 */
package app.statistics.prefs;

import android.content.SharedPreferences;

import com.norranor.tile.master.blast.free.match.base.stat.util.StatAppUtil;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;

/**
 * The app's key-value store on SharedPreferences.
 */
public class AppPrefs {
    private static final AppPrefs instance = new AppPrefs();

    public static AppPrefs getInstance() {
        return instance;
    }

    /**
     * The platform caches SharedPreferences by name, so fetching it on each call still shares one
     * file and one in-memory copy.
     */
    private SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("app_prefs", 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk later, so a get right after a put already
     * sees the new value.
     */
    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getMacMd5() {
        return getString("key_mac_md5", "");
    }

    public String getImeiMd5() {
        return getString("key_imei_md5", "");
    }

    /**
     * The version code the app was first installed at, kept on first use.
     */
    public int getRawVersion() {
        // -1 marks a value never stored. The first call saves the current version code, so an app
        // first run at version 12 keeps 12 even after it updates to 15.
        int raw = getInt("key_raw_version", -1);
        if (raw < 0) {
            raw = StatAppUtil.getVersionCode(AppUtils.getAppContext());
            putInt("key_raw_version", raw);
        }
        return raw;
    }

    public boolean isUpgradeUser() {
        // First run at 12 and now at 15 gives true. On the very first call both numbers are the
        // same, so the result is false.
        return StatAppUtil.getVersionCode(AppUtils.getAppContext()) > getRawVersion();
    }

    public String getUserToken() {
        return getString("key_user_token", "");
    }

    public String getUserId() {
        return getString("key_user_id", "");
    }
}
