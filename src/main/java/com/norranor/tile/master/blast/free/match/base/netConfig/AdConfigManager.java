/*
 * Reads whether an ad placement is switched on, from the ad_switch JSON object that
 * ShotConfigManager stored in AppPrefs.
 */
package com.norranor.tile.master.blast.free.match.base.netConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.statistics.prefs.AppPrefs;

public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * The ad switch for the key from the last backend config; open when the config names no such key.
     */
    public boolean isConfigOpen(String key) {
        // With nothing stored, the default {} leaves every key open. A stored {"inter_off_demo":
        // false} closes only that key.
        String switches = AppPrefs.getInstance().getString("key_ad_switch", "{}");
        JsonElement open = JsonParser.parseString(switches).getAsJsonObject().get(key);
        return open == null || open.getAsBoolean();
    }
}
