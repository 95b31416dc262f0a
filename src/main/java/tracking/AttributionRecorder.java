/*
 * Copies install attribution from two sources, a deeplink data map and the backend's InstallDto
 * match, into the same AppPrefs string keys. Whichever source arrives later overwrites only the
 * fields it actually carries. The server match also sets the is_get_server_campaign flag.
 */
package tracking;

import android.text.TextUtils;

import java.util.Map;

import app.attribution.api.InstallDto;
import app.statistics.prefs.AppPrefs;

/**
 * Stores install attribution under the pref keys that StatisticsManager and UnityBaseTool read.
 */
public class AttributionRecorder {

    /**
     * Stores what Tenjin's deeplink data holds; keys it lacks leave their prefs as they are.
     */
    public static void onDeeplinkData(Map<String, String> data) {
        // A null map writes nothing; hasAttribution gives false for a null map and for an empty
        // one.
        if (data == null) {
            return;
        }
        put("shot_ms", data.get("ad_network"));
        put("shot_adc", data.get("campaign_name"));
        put("shot_ad_campaign_id", data.get("campaign_id"));
        put("shot_ad_creavive_id", data.get("creative_name"));
        put("shot_ad_set_id", data.get("ad_set"));
        put("shot_ad_site_id", data.get("site_id"));
        put("shot_gaid", data.get("advertising_id"));
    }

    /**
     * Stores the backend's match and ends the poll for it.
     */
    public static void onInstallData(InstallDto dto) {
        // The dto must not be null. No ad set is written from it, so shot_ad_set_id keeps any
        // value stored from deeplink data.
        put("shot_ms", dto.getAdNetwork());
        put("shot_adc", dto.getCampaignName());
        put("shot_ad_campaign_id", dto.getRemoteCampaignId());
        put("shot_ad_creavive_id", dto.getCreativeName());
        put("shot_ad_site_id", dto.getSiteId());
        put("shot_gaid", dto.getAdvertisingId());
        // The flag is set even when every field above was empty.
        AppPrefs.getInstance().putBoolean("is_get_server_campaign", true);
    }

    public static boolean hasAttribution(Map<String, String> data) {
        return data != null && !data.isEmpty();
    }

    private static void put(String key, String value) {
        // Empty or null values are skipped, so a sparse source never blanks a value stored
        // earlier.
        if (!TextUtils.isEmpty(value)) {
            AppPrefs.getInstance().putString(key, value);
        }
    }
}
