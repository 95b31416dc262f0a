/*
 * Fetches the backend config asynchronously and stores its parts in AppPrefs, where
 * AdConfigManager and isBonusShow read them. NorraNorApp calls fetchConfig from onCreate. Values
 * stored by an earlier run stay in force until a new successful answer replaces them.
 */
package com.norranor.tile.master.blast.free.match.base.netConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;

import app.statistics.net.ApiClient;
import app.statistics.prefs.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the backend config once at start and keeps its last answer in AppPrefs.
 */
public class ShotConfigManager {
    private static final ShotConfigManager instance = new ShotConfigManager();

    public static ShotConfigManager getInstance() {
        return instance;
    }

    public boolean isBonusShow() {
        // Stays false until a config with bonus_show true has been stored.
        return AppPrefs.getInstance().getBoolean("key_bonus_show", false);
    }

    public void fetchConfig() {
        ApiClient.getRetrofit().create(ConfigApi.class).fetchConfig().enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                ResponseDTO dto = response.body();
                // A null body from an HTTP error, or a code other than 20000, keeps the previously
                // stored values.
                if (dto == null || !dto.isSuccess()) {
                    LogUtil.e("config", "fetch failure: " + response.code());
                    return;
                }
                // Each key must be present. A missing ad_switch throws before anything is stored,
                // while a missing bonus_show or timestamp throws after the puts before it have
                // already gone through.
                JsonObject config = JsonParser.parseString(dto.getContent()).getAsJsonObject();
                AppPrefs prefs = AppPrefs.getInstance();
                prefs.putString("key_ad_switch", config.getAsJsonObject("ad_switch").toString());
                prefs.putBoolean("key_bonus_show", config.get("bonus_show").getAsBoolean());
                // The backend time and the local time it was received are stored together, so a
                // reader can work out network time as net + (now − local). Example: net 1,000,000,
                // local 990,000 and now 995,000 give 1,005,000.
                prefs.putLong("key_net_timestamp", config.get("timestamp").getAsLong());
                prefs.putLong("key_local_timestamp", System.currentTimeMillis());
            }

            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {
                LogUtil.e("config", "fetch failure: " + t);
            }
        });
    }
}
