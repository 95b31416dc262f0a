/*
 * Collects install attribution from two sources and uploads it once as an analytics event.
 * initTenjin connects the Tenjin SDK and stores the deeplink callback's map in attributionData,
 * along with how long that callback took. fetchServerCampaign polls a match endpoint every 5
 * seconds through scheduleRetry until it returns install data or a 60-second window has passed.
 * Both paths end in uploadAttribution, which sends only when attribution data is present and a
 * persisted flag still allows it. The static fields are shared by the SDK callback, the Retrofit
 * callbacks and the delayed retry tasks.
 */
package app.attribution;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tenjin.android.TenjinSDK;
import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;
import com.norranor.tile.master.blast.free.match.base.stat.util.ResponseUtil;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;
import com.norranor.tile.master.blast.free.match.base.util.TaskManager;

import app.attribution.api.InstallDto;
import app.attribution.api.TenjinApi;
import app.device.DeviceInfo;
import app.statistics.StatisticsManager;
import app.statistics.net.ApiClient;
import app.statistics.prefs.AppPrefs;
import tracking.AttributionRecorder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TenjinAttribution {

    /**
     * Deeplink map from the SDK callback; null until that callback has run, then uploaded as JSON.
     */
    public static Map<String, String> attributionData;
    /**
     * Wall-clock time in ms at which initTenjin started the SDK; the base for elapsedSinceInit.
     */
    public static long initTime;
    /**
     * Milliseconds from initTime to the deeplink callback, sent as a string field of the upload.
     */
    public static long elapsedTime;
    /**
     * Set once, on the first poll, to that moment plus 60000 ms; the poll that reaches it uploads
     * and stops.
     */
    public static long checkDeadline;
    /**
     * Zero means polling has not started; each fetchServerCampaign call moves it forward to the
     * current time.
     */
    public static long lastCheckTime;

    public static long elapsedSinceInit() {
        return System.currentTimeMillis() - initTime;
    }

    /**
     * A null result keeps polling. A non-null result is recorded and ends polling, because this
     * path schedules no retry.
     */
    public static void handleInstallData(InstallDto data) {
        if (data == null) {
            scheduleRetry();
            return;
        }
        LogUtil.e("tenjin", data.toString());
        AttributionRecorder.onInstallData(data);
        uploadAttribution();
    }
    /**
     * Polling step, first run by an outside caller and then by scheduleRetry. Example: a first
     * call at t=0 sets the deadline to 60000, and retries follow at about 5000, 10000 and so on.
     * The first retry at or past 60000 uploads instead of requesting and schedules nothing more.
     */
    public static void fetchServerCampaign() {
        boolean isGetServerCampaign = AppPrefs.getInstance().getBoolean("is_get_server_campaign", false);
        if(isGetServerCampaign) {
            return;
        }
        if(lastCheckTime == 0) {
            checkDeadline = (lastCheckTime = System.currentTimeMillis()) + 60 * 1000;
        }
        lastCheckTime = System.currentTimeMillis();

        if (lastCheckTime >= checkDeadline) {
            //首次请求60s后如果还没有拿到campaign数据，直接上报
            uploadAttribution();
            return;
        }
        TenjinApi stub = ApiClient.getRetrofit().create(TenjinApi.class);
        String gaid = AppPrefs.getInstance().getString("shot_gaid", "");
        Call<ResponseDTO> call = stub.fetchMatch(
                DeviceInfo.getMobileId(),
                gaid
        );
        call.enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {
                LogUtil.e("attribution_collection", "fail");
                scheduleRetry();
            }
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                // A non-200 status, a failed call or a body whose isSuccess is false is retried
                // after 5 s. A 200 with a null body returns without scheduling another poll.
                if (response.code() != 200) {
                    LogUtil.e("tenjin", "onResponse fail");
                    scheduleRetry();
                    return;
                }
                LogUtil.e("tenjin", "onResponse success");
                ResponseDTO dto = response.body();
                if (dto == null) return;
                if (dto.isSuccess()) {
                    LogUtil.e("tenjin", "onResponse phare success :20000");
                    LogUtil.e("tenjin", dto.getContent());
                    TenjinAttribution.dispatchInstallData(ResponseUtil.getTenjinConfig(dto.getContent()));
                } else {
                    scheduleRetry();
                    LogUtil.e("tenjin", "onResponse phare failure:" + dto.getCode());
                }
            }
        });
    }
    public static void dispatchInstallData(InstallDto installObj) {
        handleInstallData(installObj);
    }
    /**
     * Runs fetchServerCampaign again after 5000 ms through TaskManager; only the deadline check or
     * a non-null result ends this chain.
     */
    public static void scheduleRetry() {
        TaskManager.execAsynTaskDelay(new Runnable() {
            @Override
            public void run() {
                TenjinAttribution.fetchServerCampaign();
            }
        }, 5 * 1000);
    }
    public static Map setAttributionData(Map data) {
        attributionData = data;
        return data;
    }
    public static long setElapsedTime(long elapsedTime) {
        return TenjinAttribution.elapsedTime = elapsedTime;
    }
    public static long getElapsedSinceInit() {
        return elapsedSinceInit();
    }


    /**
     * Skipped when shot_adc is already stored, or when a deeplink callback arrived in an earlier
     * run, since is_get_tenjin_callback is persisted.
     */
    public static void initTenjin() {
        String adc = AppPrefs.getInstance().getString("shot_adc", "");
        if (!TextUtils.isEmpty(adc)) return;

        boolean isInit = AppPrefs.getInstance().getBoolean("is_get_tenjin_callback", false);
        if (!isInit) {
            initTime = System.currentTimeMillis();
            TenjinSDK instance = TenjinSDK.getInstance(AppUtils.getAppContext(), "YOUR_TENJIN_API_KEY");
            instance.connect();

            StatisticsManager.sendSimpleEvent("tenjin_init");
            instance.getDeeplink(new com.tenjin.android.Callback() {
                @Override
                public void onSuccess(boolean clickedTenjinLink, boolean isFirstSession, Map<String, String> data) {
                    // Set before the adc check, so the SDK is not started on later launches even
                    // when this callback returns early.
                    AppPrefs.getInstance().putBoolean("is_get_tenjin_callback", true);
                    String adc = AppPrefs.getInstance().getString("shot_adc", "");
                    if (!TextUtils.isEmpty(adc)) return;
                    AttributionRecorder.onDeeplinkData(data);
                    // Stored before the upload check below, so an upload triggered here carries
                    // this callback's timing and map.
                    setElapsedTime(getElapsedSinceInit());
                    setAttributionData(data);
                    // When the poll has already ended, by a server match or the deadline, nothing
                    // else will upload, so the data is uploaded here.
                    if (AppPrefs.getInstance().getBoolean("is_get_server_campaign", false) || (lastCheckTime != 0 && lastCheckTime >= checkDeadline)) {
                        uploadAttribution();
                    }
                    // Logged 100 ms later as a delayed task, with the data map serialized by Gson
                    // into the remark.
                    TaskManager.execAsynTaskDelay(()-> {
                        StatisticsManager.sendEventWithRemark("tenjin_get_deeplink_success",
                                "clickedTenjinLink:" + clickedTenjinLink + "  isFirstSeession:" + isFirstSession + "  data:" + new Gson().toJson(data));
                    },100);

                }
            });
        }

    }

    /**
     * Synchronized on the class so the check-and-clear of "key_is_upload_attribution" happens once
     * across callback and retry threads. The flag defaults to true. Once false, it blocks every
     * later upload. Nothing is sent while hasAttribution rejects attributionData, which stays null
     * until the deeplink callback arrives; a callback after the poll has ended calls this again.
     */
    public synchronized static void uploadAttribution() {
        if (AttributionRecorder.hasAttribution(attributionData) && AppPrefs.getInstance().getBoolean("key_is_upload_attribution", true)) {
            AppPrefs.getInstance().putBoolean("key_is_upload_attribution", false);
            StatisticsManager.sendEventWithPlan("attribution_collection", "tenjin", null,
                    new Gson().toJson(attributionData), elapsedTime + "", null);
        }
    }

}
