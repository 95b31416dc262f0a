/*
 * Collects device and install-attribution data into two shared static objects and reports user
 * events both to a statistics server through Retrofit and to Firebase Analytics. getInstance
 * builds the singleton on first use, creating mobile and stat and filling them from preferences,
 * build info and display metrics. Each of the four send paths locks the class, calls prepareStat
 * to refresh attribution and clear the previous event's fields, sets the new event's fields, then
 * posts stat together with an encrypted JSON copy of mobile from getMobile. A failed post is
 * resent with one fewer retry and with Firebase logging skipped; the first attempt also logs to
 * Firebase unless the caller turns that off.
 */
package app.statistics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norranor.tile.master.blast.free.match.NorraNorApp;
import com.norranor.tile.master.blast.free.match.base.stat.bean.Mobile;
import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;
import com.norranor.tile.master.blast.free.match.base.stat.bean.Stat;
import com.norranor.tile.master.blast.free.match.base.stat.util.DisplayUtils;
import com.norranor.tile.master.blast.free.match.base.stat.util.Machine;
import com.norranor.tile.master.blast.free.match.base.stat.util.StatAppUtil;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;
import com.norranor.tile.master.blast.free.match.base.util.TimeUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.statistics.net.ApiClient;
import app.statistics.net.api.StatApi;
import app.statistics.net.crypto.JsonCipher;
import app.statistics.prefs.AppPrefs;
import app.tracker.Tracker;

/**
 * 用户相关的行为统计,可以保存在服务器，也可以保存在第三方统计系统
 */
public class StatisticsManager {

    /**
     * Volatile so the double-checked read in getInstance never sees a reference to a half-built
     * manager from another thread.
     */
    public static volatile StatisticsManager instance;
    /**
     * Application context captured in getInstance; the init and update methods read it, so they
     * only work after getInstance has run.
     */
    public static Context context;

    /**
     * Instance-level device and attribution fields that keep their initial values in the code
     * here; toString reports them, while the send methods read device data from mobile and stat
     * instead.
     */
    public String packageName = "";
    public Integer appVersion = -1;
    public String appVersionName = "";

    /**
     * Device and user profile sent with each event as an encrypted JSON string; it also holds the
     * MD5 values, GAID, user token and user id.
     */
    public static Mobile mobile;

    public String mobileId = "";
    public Integer os = -1;
    public String osVersion = "";
    public String phoneModel = "";
    public Double screenInch = (double) -1;
    public String screenWH = "";
    public Integer dpi = -1;

    public Boolean isUpgradeUser = false;
    public String country = "";   //当前用户的国家
    public String lang = "";

    public String mediaSource = ""; // 广告来源
    public String adCampaign = ""; // 广告campaign
    public String adGroup = "";    // 广告 group
    public String adSet = "";      // 广告set
    public Integer installDays = -1;

    public String netType = "";    // 当前网络类型

    /**
     * Built once in getInstance; statApi is created from this retrofit and is used for every
     * upload.
     */
    public static Retrofit retrofit;
    public static StatApi statApi;
    public static FirebaseAnalytics analytics;

    /**
     * One shared event record reused for every send; prepareStat resets its per-event fields, so
     * callers must set event fields only after calling it.
     */
    public static Stat stat;

    public StatisticsManager() {
    }

    /**
     * Returns the single manager, building the static context, mobile, stat, Retrofit client and
     * Firebase handle the first time under a class lock.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {//再次判断
                    // Order matters: mobile and stat must exist before the init calls fill them,
                    // and initFirstOpenTime writes into stat. instance is published last, so no
                    // other thread sees it before they are filled.
                    StatisticsManager created = new StatisticsManager();

                    context = AppUtils.getAppContext();
                    mobile = new Mobile();
                    stat = new Stat();
                    retrofit = ApiClient.getRetrofit();
                    statApi = retrofit.create(StatApi.class);
                    analytics = FirebaseAnalytics.getInstance(AppUtils.getAppContext());

                    initFirstOpenTime();
                    initMobileInfo();
                    initStatInfo();
                    instance = created;
                }
            }
        }

        return instance;
    }

    /**
     * Reloads attribution values from preferences into mobile on every getMobile call, so
     * attribution saved after startup still reaches the next event; install days and network type
     * are recomputed each time.
     */
    public static void updateMobileAdInfo() {
        mobile.setAdCampaign(AppPrefs.getInstance().getString("shot_adc", ""));
        mobile.setMediaSource(AppPrefs.getInstance().getString("shot_ms", ""));
        mobile.setAdCampaignId(AppPrefs.getInstance().getString("shot_ad_campaign_id", ""));
        mobile.setAdCreativeId(AppPrefs.getInstance().getString("shot_ad_creavive_id", ""));
        mobile.setAdSet(AppPrefs.getInstance().getString("shot_ad_set_id", ""));
        mobile.setAdSiteId(AppPrefs.getInstance().getString("shot_ad_site_id", ""));
        mobile.setInstallDays(StatAppUtil.getInstallDays());
        mobile.setNetType(Machine.getNetworkType(context) + "");
    }

    /**
     * Refreshes stat with attribution from preferences and with values that change between events,
     * such as network type, install days and log time.
     */
    public static void updateStatAdInfo() {
        stat.setAdCampaign(AppPrefs.getInstance().getString("shot_adc", ""));
        // Agent code falls back to "1" and the first-install flag falls back to true when
        // preferences hold no value yet.
        stat.setAgentCode(AppPrefs.getInstance().getString("shot_agent_code", "1"));
        stat.setMediaSource(AppPrefs.getInstance().getString("shot_ms", ""));
        stat.setAdCampaignId(AppPrefs.getInstance().getString("shot_ad_campaign_id", ""));
        stat.setAdCreativeId(AppPrefs.getInstance().getString("shot_ad_creavive_id", ""));
        stat.setAdSet(AppPrefs.getInstance().getString("shot_ad_set_id", ""));
        stat.setAdSiteId(AppPrefs.getInstance().getString("shot_ad_site_id", ""));
        stat.setFirstInstall(AppPrefs.getInstance().getBoolean("shot_ad_is_first_install", true));
        stat.setInstallDays(StatAppUtil.getInstallDays());
        stat.setNetType(Machine.getNetworkType(context) + "");
        // Log time is taken here, so each event carries the moment its send began rather than the
        // moment the manager was built.
        stat.setLogTime(System.currentTimeMillis());
        stat.setInstallDaysNature(StatAppUtil.getInstallRawDay());
    }

    /**
     * Records the first launch time once and copies it into stat; getInstance calls it after stat
     * exists.
     */
    public static void initFirstOpenTime() {
        long firstTime = AppPrefs.getInstance().getLong("key_first_open_time", -1L);
        // A stored value of -1 (the default) means no launch was recorded, so only the first run
        // stores the current time and tracks "first_date"; later runs reuse the stored time.
        if (firstTime < 0) {
            firstTime = System.currentTimeMillis();
            AppPrefs.getInstance().putLong("key_first_open_time", firstTime);
            Tracker.track("first_date", TimeUtils.getCurrentDay());
        }

        stat.setFirstDate(firstTime);
    }

    /**
     * Fills the fields of stat that stay fixed for the process: app version, device, screen,
     * upgrade flag, country and language.
     */
    public static void initStatInfo() {
        stat.setAppVersion(StatAppUtil.getVersionCode(context));
        stat.setAppRawVersion(AppPrefs.getInstance().getRawVersion());
        stat.setAppVersionName(StatAppUtil.getVersionName(context));
        stat.setPackageName(context.getPackageName());
        // stat uses Machine.getRawAndroidId while mobile uses Machine.getAndroidId, so the two
        // objects can carry different mobile ids.
        stat.setMobileId(Machine.getRawAndroidId());
        stat.setOsVersion(Build.VERSION.RELEASE);
        stat.setPhoneModel(Build.MODEL);
        stat.setScreenInch(DisplayUtils.getScreenInch(context));
        stat.setScreenWH(DisplayUtils.screenWH(context));
        stat.setDpi(DisplayUtils.dpi(context));
        stat.setUpgradeUser(AppPrefs.getInstance().isUpgradeUser());
        // 国家优先取本地存储的，没有时用SimCountry
        String country = StatAppUtil.getSimCountry(context);
        country = AppPrefs.getInstance().getString("key_user_country",country);
        stat.setCountry(country);
        stat.setLang(Machine.getLanguage(context));
    }

    /**
     * Fills mobile with version, device, screen, country and language like initStatInfo, plus
     * stored MD5 values, GAID, user token and user id.
     */
    public static void initMobileInfo() {
        mobile.setAppVersion(StatAppUtil.getVersionCode(context));
        mobile.setAppRawVersion(AppPrefs.getInstance().getRawVersion());
        mobile.setAppVersionName(StatAppUtil.getVersionName(context));
        mobile.setPackageName(context.getPackageName());
        mobile.setMobileId(Machine.getAndroidId(NorraNorApp.getContext()));

        // Stored MD5 values are read here; when they are empty, computeDeviceHashes can derive and
        // save them later.
        mobile.setMacMd5(AppPrefs.getInstance().getMacMd5());
        mobile.setImeiMd5(AppPrefs.getInstance().getImeiMd5());

        mobile.setGaid(AppPrefs.getInstance().getString("shot_gaid",""));
        mobile.setOsVersion(Build.VERSION.RELEASE);
        mobile.setPhoneModel(Build.MODEL);
        mobile.setScreenInch(DisplayUtils.getScreenInch(context));
        mobile.setScreenWH(DisplayUtils.screenWH(context));
        mobile.setDpi(DisplayUtils.dpi(context));
        mobile.setUpgradeUser(AppPrefs.getInstance().isUpgradeUser());
        String country = StatAppUtil.getSimCountry(context);
        country = AppPrefs.getInstance().getString("key_user_country",country);
        mobile.setCountry(country);
        mobile.setLang(Machine.getLanguage(context));

        mobile.setUserToken(AppPrefs.getInstance().getUserToken());
        mobile.setUserId(AppPrefs.getInstance().getUserId());
    }

    /**
     * Sends an event with no entrance, location or remark, logging to Firebase and allowing three
     * attempts.
     */
    public static void sendSimpleEvent(String event) {
        sendEventWithRemarks(event, null, null, null);
    }

    /**
     * Same defaults as sendSimpleEvent, but with a remark.
     */
    public static void sendEventWithRemark(String event, String remark) {
        sendEventWithRemarks(event, null, null, remark);
    }

    /**
     * 上传记录到网络
     */
    public static void sendEvent(String event, String entrance,
                                 String location, String remark,Boolean skipFirebase, final int retries) {
        // Entry used by the retry path of sendStatistics, passing skipFirebase as true and the
        // reduced retry count.
        sendStatistics(event, entrance, location, remark, skipFirebase, retries);
    }

    /**
     * Default form of sendStatistics: Firebase logging on and three attempts in all.
     */
    public static void sendEventWithRemarks(String event, String entrance,
                                            String location, String remark) {
        sendStatistics(event, entrance, location, remark, false,3);
    }

    public static Stat getStat() {
        return stat;
    }

    /**
     * Adds remark2 and plan to the event, with Firebase logging on and three attempts.
     */
    public static void sendEventWithPlan(String event, String entrance,
                                            String location, String remark,
                                            String remark2, String plan) {
        sendEventDetailed(event, entrance, location, remark, remark2, plan, false, 3);
    }

    /**
     * Retry entry for sendEventDetailed, letting the caller set skipFirebase and the retry count.
     */
    public static void sendEventFull(String event, String entrance,
                                     String location, String remark,
                                     String remark2, String plan, Boolean skipFirebase, final int retries) {
        sendEventDetailed(event, entrance, location, remark, remark2, plan, skipFirebase, retries);
    }

    /**
     * Sends an event tagged with an operation type and no other event fields, with Firebase on and
     * three attempts.
     */
    public static void sendOperationEvent(String event, int operationType) {
        sendStatisticsWithType(event, null, null, null, operationType,false, 3);
    }

    /**
     * 走网络的event统计上报
     */
    public static void sendStatistics(final String event, final String entrance,
                                      final String location, final String remark,
                                      Boolean skipFirebase,
                                      final int retries) {
        // The class lock keeps one thread from resetting the shared stat while another is still
        // filling it and queueing the upload.
        synchronized (StatisticsManager.class) {
            StatisticsManager s = StatisticsManager.getInstance();

            // prepareStat refreshes attribution and clears fields left by the previous event, so
            // an earlier remark, plan or operation type is not resent.
            stat = s.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);

            Gson gson = new Gson();
            //优先获取s.getMobile()数据，再加密发送
            Mobile sm = s.getMobile();
            LogUtil.d("statistics", sm.toString());
            // mobile goes out encrypted as a single string while stat is passed to the API object
            // as is.
            String secretData = JsonCipher.encrypt(gson.toJson(sm));

            LogUtil.d("statistics", stat.toString());
            // enqueue returns at once; the callback runs later, outside this lock.
            Call<ResponseDTO> upload = statApi.sendStat(secretData, stat);
            upload.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    // retries counts every attempt, including the first. With 3: first failure
                    // leaves 2 and resends, second leaves 1 and resends, third leaves 0 and stops,
                    // so at most three posts; with 1 or less there is no resend.
                    int newRetries = retries - 1;
                    if (newRetries > 0) {
                        sendEvent(event, entrance, location, remark, true, newRetries);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            // skipFirebase is unboxed here, so it must not be null; retries pass true, so each
            // event reaches Firebase at most once.
            if (!skipFirebase) {
                logFirebaseEvent(event, entrance, location, remark, null, null);
            }
        }
    }

    /**
     * 走网络的event统计上报
     */
    public static void sendStatisticsWithType(final String event, final String entrance,
                                               final String location, final String remark,
                                               final int operationType,
                                               Boolean skipFirebase,
                                               final int retries) {
        // Same flow as sendStatistics, adding an operation type to stat after prepareStat has
        // cleared the old one.
        synchronized (StatisticsManager.class) {
            StatisticsManager s = StatisticsManager.getInstance();

            stat = s.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);
            stat.setOperationType(operationType);

            Gson gson = new Gson();
            //优先获取s.getMobile()数据，再加密发送
            Mobile sm = s.getMobile();
            LogUtil.d("statistics", sm.toString());
            String secretData = JsonCipher.encrypt(gson.toJson(sm));

            LogUtil.d("statistics", stat.toString());
            Call<ResponseDTO> upload = statApi.sendStat(secretData, stat);
            upload.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int newRetries = retries - 1;
                    // A retry comes back here, so operationType is sent again.
                    if (newRetries > 0) {
                        sendStatisticsWithType(event, entrance, location, remark, operationType, true, newRetries);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            if (!skipFirebase) {
                logFirebaseEvent(event, entrance, location, remark, null, null);
            }

        }

    }

    /**
     * Ad-network form with defaults: Firebase on and three attempts.
     */
    public static void sendAdNetworkEvent(String event, String entrance,
                                               String adNetwork, String remark,
                                               String remark2) {
        sendAdEventDetailed(event, entrance, adNetwork, remark, remark2, false, 3);
    }

    /**
     * Retry entry for sendAdEventDetailed with caller-set skipFirebase and retry count.
     */
    public static void sendAdEvent(String event, String entrance,
                                   String adNetwork, String remark,
                                   String remark2, Boolean skipFirebase, final int retries) {
        sendAdEventDetailed(event, entrance, adNetwork, remark, remark2, skipFirebase, retries);
    }
    /**
     * 走网络的event统计上报
     */
    public static void sendAdEventDetailed(final String event, final String entrance, final String adNetwork, final String remark, final String remark2, Boolean skipFirebase, final int retries) {
        synchronized (StatisticsManager.class) {
            StatisticsManager s = StatisticsManager.getInstance();

            // Ad events set adNetwork in place of location; clearEventFields resets both, so
            // neither carries over between events.
            stat = s.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setAdNetwork(adNetwork);
            stat.setRemark(remark);
            stat.setRemark2(remark2);

            Gson gson = new Gson();

            //优先获取s.getMobile()数据，再加密发送
            Mobile sm = s.getMobile();
            LogUtil.d("statistics", sm.toString());
            String secretData = JsonCipher.encrypt(gson.toJson(sm));

            LogUtil.d("statistics", stat.toString());
            Call<ResponseDTO> upload = statApi.sendStat(secretData, stat);
            upload.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ: " + event);
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int newRetries = retries - 1;
                    if (newRetries > 0) {
                        // Retries pass through sendAdEvent, which comes back here with one fewer
                        // attempt and Firebase logging skipped.
                        sendAdEvent(event, entrance, adNetwork, remark,  remark2, true, newRetries);
                    }
                    LogUtil.e("statistics", "statistics fail: " + event);
                }
            });

            if (!skipFirebase) {
                // Ad events go to Firebase through logNetworkEvent, which files the network under
                // the "network" key; remark2 is not passed on to it.
                logNetworkEvent(event, entrance, adNetwork, remark, null, null);
            }
        }
    }

    public static void sendEventDetailed(final String event, final String entrance,
                                          final String location, final String remark,
                                          final String remark2, final String plan, final Boolean skipFirebase, final int retries) {
        // Same flow as sendStatistics, with remark2 and plan added to stat and passed on to
        // Firebase.
        synchronized (StatisticsManager.class) {
            StatisticsManager s = StatisticsManager.getInstance();

            stat = s.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);
            stat.setRemark2(remark2);
            stat.setPlan(plan);

            Gson gson = new Gson();

            //优先获取s.getMobile()数据，再加密发送
            Mobile sm = s.getMobile();
            LogUtil.d("statistics", sm.toString());
            String secretData = JsonCipher.encrypt(gson.toJson(sm));

            LogUtil.d("statistics", stat.toString());
            Call<ResponseDTO> upload = statApi.sendStat(secretData, stat);
            upload.enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int newRetries = retries - 1;
                    if (newRetries > 0) {
                        // Retries pass through sendEventFull, which calls back into this method
                        // with the reduced count.
                        sendEventFull(event, entrance, location, remark, remark2, plan, true, newRetries);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            if (!skipFirebase) {
                logFirebaseEvent(event, entrance, location, remark, remark2, plan);
            }
        }
    }


    /**
     * Updates the GAID only in memory; calling it before computeDeviceHashes makes the GAID the
     * input for any hash still missing.
     */
    public void setGaid(String gaid) {
        this.mobile.setGaid(gaid);
    }

    /**
     * Fills either stored MD5 value that is empty. The input is the GAID when set, otherwise the
     * mobile id; when both are filled in one call they get the same input and so the same
     * 32-character lowercase hex digest.
     */
    public void computeDeviceHashes() {
        String data = "";
        // A value already present, from preferences or an earlier call, is kept and nothing is
        // rewritten.
        if (TextUtils.isEmpty(mobile.getMacMd5())) {
            if (!TextUtils.isEmpty(mobile.getGaid())) {
                data = mobile.getGaid();
            } else if (!TextUtils.isEmpty(mobile.getMobileId())) {
                data = mobile.getMobileId();
            }
            try {
                // The hash is set on mobile before it is written to preferences, so mobile updates
                // even if the preferences write throws; any exception is swallowed.
                char[] hashBytes = Hex.encodeHex(DigestUtils.md5(data));
                String macMd5 = new String(hashBytes);
                mobile.setMacMd5(macMd5);
                AppPrefs.getInstance().putString("key_mac_md5", macMd5);
            } catch (Exception e) {

            }
        }
        // data still holds the input chosen above when this block runs, and the same choice is
        // made again here.
        if (TextUtils.isEmpty(mobile.getImeiMd5())) {
            if (!TextUtils.isEmpty(mobile.getGaid())) {
                data = mobile.getGaid();
            } else if (!TextUtils.isEmpty(mobile.getMobileId())) {
                data = mobile.getMobileId();
            }
            try {
                char[] hashBytes = Hex.encodeHex(DigestUtils.md5(data));
                String imeiMd5 = new String(hashBytes);
                mobile.setImeiMd5(imeiMd5);
                AppPrefs.getInstance().putString("key_imei_md5", imeiMd5);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Sets the device id user property, then logs the event to Firebase; null event fields are put
     * into the Bundle as null.
     */
    public static void logFirebaseEvent(String event, String entrance,
                                         String location, String remark, String remark2, String plan) {
        // The property is set again on every call, using StatAppUtil's Android id rather than the
        // mobile id in stat.
        analytics.setUserProperty("step_mobile_id", StatAppUtil.getAndroidId(NorraNorApp.getContext()));

        Bundle params = new Bundle();
        params.putString("entrance", entrance);
        params.putString("location", location);
        params.putString("remark", remark);
        params.putString("remark2", remark2);
        params.putString("plan", plan);
        analytics.logEvent(event, params);
    }

    /**
     * Same as logFirebaseEvent, but the third argument is stored under "network" and the context
     * comes from AppUtils.
     */
    public static void logNetworkEvent(String event, String entrance,
                                         String location, String remark, String remark2, String plan) {
        analytics.setUserProperty("step_mobile_id", StatAppUtil.getAndroidId(AppUtils.getAppContext()));

        Bundle params = new Bundle();
        params.putString("entrance", entrance);
        params.putString("network", location);
        params.putString("remark", remark);
        params.putString("remark2", remark2);
        params.putString("plan", plan);
        analytics.logEvent(event, params);
    }

    /**
     * Resets each per-event field on the shared stat so one event's values do not leak into the
     * next; prepareStat calls it after refreshing attribution.
     */
    public final void clearEventFields() {
        stat.setEvent(null);
        stat.setEntrance(null);
        stat.setLocation(null);
        stat.setAdNetwork(null);
        stat.setRemark(null);
        stat.setRemark2(null);
        stat.setPlan(null);
        stat.setOperationType(null);
    }

    /**
     * Refreshes attribution before returning the shared mobile; callers receive the same object
     * each time.
     */
    public Mobile getMobile() {
        this.updateMobileAdInfo();
        return mobile;
    }

    /**
     * Refreshes attribution and time, then clears per-event fields; the order leaves event fields
     * empty and attribution current in the returned shared stat.
     */
    public Stat prepareStat() {
        this.updateStatAdInfo();
        this.clearEventFields();
        return stat;
    }

    @Override
    public String toString() {
        // Reports the instance fields only, not the contents of mobile or stat.
        return "StatisticsManager{" +
                "packageName='" + packageName + '\'' +
                ", appVersion=" + appVersion +
                ", appVersionName='" + appVersionName + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", os=" + os +
                ", osVersion='" + osVersion + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", screenInch=" + screenInch +
                ", screenWH='" + screenWH + '\'' +
                ", dpi=" + dpi +
                ", isUpgradeUser=" + isUpgradeUser +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", adCampaign='" + adCampaign + '\'' +
                ", adGroup='" + adGroup + '\'' +
                ", adSet='" + adSet + '\'' +
                ", installDays=" + installDays +
                ", netType='" + netType + '\'' +
                '}';
    }

    /**
     * Replaces the in-memory country on both stat and mobile with an outside country code;
     * preferences are not updated, so the next launch reads the stored or SIM country again.
     */
    public void updateCountry(String code) {
        LogUtil.d("statistics", "sim country:"+ stat.getCountry() + "  tenjin country:"+ code);
        // The update needs a non-empty code that differs, ignoring case, from both current values.
        // With stat and mobile at "us" and code "GB", both become "gb"; if either already holds
        // "gb", nothing changes.
        if (!TextUtils.isEmpty(code) && !stat.getCountry().equalsIgnoreCase(code)
                && !mobile.getCountry().equalsIgnoreCase(code)) {
            LogUtil.d("statistics", "update country");
            // Stored in lowercase so later case-insensitive checks and uploads see one form.
            stat.setCountry(code.toLowerCase());
            mobile.setCountry(code.toLowerCase());
        }

    }
}
