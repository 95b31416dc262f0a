/*
 * Static entry points for the Unity side, covering ads, purchases, rating dialogs, vibration and a
 * corrected clock. initAdUnit lazily builds one interstitial tool and one reward tool, shared by
 * every later show call. A show call made before that only builds the tools and shows nothing.
 * Each show call moves to the UI thread, then checks in turn for an activity, the remote switch
 * for its key and the tool. A reward ad that is not ready gets one retry after a 5-second loading
 * dialog. Purchase restore shows a 3-second dialog while a pool thread refreshes billing.
 */
package com.norranor.tile.master.blast.free.match.base.unity;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.Keep;

import com.norranor.tile.master.blast.free.match.NorraNorApp;
import com.norranor.tile.master.blast.free.match.base.ad.common.adListener.AdCloseListener;
import com.norranor.tile.master.blast.free.match.base.ad.common.adListener.RewardAdCloseListener;
import com.norranor.tile.master.blast.free.match.base.ads.applovin.AdUnitIds;
import com.norranor.tile.master.blast.free.match.base.ads.applovin.tools.InterstitialTool;
import com.norranor.tile.master.blast.free.match.base.ads.applovin.tools.RewardTool;
import com.norranor.tile.master.blast.free.match.base.billing.BillingManager;
import com.norranor.tile.master.blast.free.match.base.billing.Sku;
import com.norranor.tile.master.blast.free.match.base.billingrepo.BillRestoreListener;
import com.norranor.tile.master.blast.free.match.base.listener.LoadingDialogListener;
import com.norranor.tile.master.blast.free.match.base.listener.RateDialogListener;
import com.norranor.tile.master.blast.free.match.base.netConfig.AdConfigManager;
import com.norranor.tile.master.blast.free.match.base.netConfig.EmailManager;
import com.norranor.tile.master.blast.free.match.base.rate.RateManager;
import app.statistics.prefs.AppPrefs;
import app.ui.dialog.LoadingDialog;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;
import com.norranor.tile.master.blast.free.match.base.util.LogUtil;
import com.norranor.tile.master.blast.free.match.base.util.TaskManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnityTool {
    private static InterstitialTool sApplovinInterTool = null;
    private static RewardTool sApplovinRewardTool = null;
    /**
     * Set only while still 0, so it keeps the time of the first initAdUnit call.
     */
    private static long firstInitAdUnitTime = 0L;


    @Keep
    public static void email(String content, EmailManager.EmailResponseListener listener) {
        EmailManager.getInstance().email(content, listener);
    }

    @Keep
    public static void initAdUnit(Activity activity) {
        LogUtil.e("applovin", "initAdUnit");
        if (firstInitAdUnitTime == 0) {
            firstInitAdUnitTime = System.currentTimeMillis();
        }

        AdUnitIds instance = AdUnitIds.instance;
        initRewardAd(activity, instance.getRewardAdUnitId());
        initInterAd(activity, instance.getInterAdUnitId());

    }


    private static void initInterAd(Activity activity, String adUnitId) {
        // The null check means only the first call builds the tool, using that call's activity and
        // unit id. Later calls keep it.
        if (sApplovinInterTool == null) {
            sApplovinInterTool = new InterstitialTool(activity, adUnitId);
        }
    }


    private static void initRewardAd(Activity activity, String adUnitId) {
        if (sApplovinRewardTool == null) {
            sApplovinRewardTool = new RewardTool(activity, adUnitId);
        }
    }



    @Keep
    public static void showFullVideoAD(boolean isFromUnity, final String key, final AdCloseListener adCloseListener) {
        // Owners of the default SKU get an immediate adClose(false), even before the double-click
        // guard.
        if (BillingManager.instance.isOwned(Sku.DEFAULT_SKU.getSku())) {
            if (adCloseListener != null) {
                adCloseListener.adClose(false);
            }
            return;
        }
        // A rapid repeat call returns here without ever calling the listener.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LogUtil.e("applovin_inter", "showInterAD: " + key);
        // Everything below runs later on the UI thread, so the listener may fire after this method
        // has returned.
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppUtils.getWeakActivity(isFromUnity);
                // With no activity, or with the remote switch for this key off, the listener is
                // told false and nothing is shown.
                if (activity == null) {
                    if (adCloseListener != null) {
                        adCloseListener.adClose(false);
                    }
                    return;
                }

                if (!AdConfigManager.getInstance().isConfigOpen(key)) {
                    if (adCloseListener != null) {
                        adCloseListener.adClose(false);
                    }
                    return;
                }

                // A false result from showAd means nothing was shown, and the listener gets false.
                // If the tools were never built, they are built now and the listener is not
                // called.
                if (sApplovinInterTool != null) {
                    boolean isShow = sApplovinInterTool.showAd(key, adCloseListener);
                    if (!isShow) {
                        if (adCloseListener != null) {
                            adCloseListener.adClose(false);
                        }
                    }
                } else {
                    //广告开关打开，没有广告
                    initAdUnit(activity);
                }
            }
        });
    }

    @Keep
    public static void showRewardAD(boolean isFromUnity, final String key, final RewardAdCloseListener rewardAdCloseListener) {
        // Unlike the interstitial path, there is no purchase check here, and a rapid repeat call
        // gets no callback.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppUtils.getWeakActivity(isFromUnity);
                // Failure paths report adClose(false, 0), meaning not shown and zero reward.
                if (activity == null) {
                    if (rewardAdCloseListener != null) {
                        rewardAdCloseListener.adClose(false, 0);
                    }
                    return;
                }
                if (!AdConfigManager.getInstance().isConfigOpen(key)) {
                    if (rewardAdCloseListener != null) {
                        rewardAdCloseListener.adClose(false, 0);
                    }
                    return;
                }
                if (sApplovinRewardTool != null) {
                    //广告开关打开，有广告
                    boolean isShow = sApplovinRewardTool.showAd(activity, key, rewardAdCloseListener);
                    // When the reward ad is not ready, no failure is reported yet.
                    // rewardAdDelayLoading waits and tries once more.
                    if (!isShow) {
                        rewardAdDelayLoading(activity, key, rewardAdCloseListener);
                    }
                } else {
                    //广告开关打开，没有广告
                    initAdUnit(activity);
                }
            }
        });
    }

    @Keep
    public static void showRateDialog(Activity activity, RateDialogListener listener) {
        RateManager.showRateDialog(activity, listener);
    }

    /**
     * Shows a loading dialog, then after 5000 ms dismisses it and retries the reward ad once with
     * the same activity, key and listener. A second failure reports adClose(false, 0).
     */
    private static void rewardAdDelayLoading(Activity activity, final String key, final RewardAdCloseListener rewardAdCloseListener) {
        final LoadingDialog dialog = new LoadingDialog(activity, new LoadingDialogListener() {
            @Override
            public void finish() {
            }
        });
        // Posted to the UI thread, so it is queued even when the caller is already running there.
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        TaskManager.execTaskOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    if (sApplovinRewardTool != null) {
                        boolean isShow = sApplovinRewardTool.showAd(activity, key, rewardAdCloseListener);
                        if (!isShow) {
                            if (rewardAdCloseListener != null) {
                                rewardAdCloseListener.adClose(false, 0);
                            }
                        }
                    } else {
                        // If the tool is still missing, it is built and the listener stays
                        // uncalled.
                        initAdUnit(activity);
                    }
                }
            }
        }, 5000);
    }

    public static boolean isPushUser() {
        // Defaults to false when the preference was never written.
        return AppPrefs.getInstance().getBoolean("key_firebase_cloud_messaging", false);
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) NorraNorApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service or a device without a vibrator makes this a silent no-op. Otherwise it
        // vibrates for 30 ms.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(30);
    }

    public static void launchBillingFlow(final String skuId) {
        // Passes the application object rather than an activity.
        BillingManager.instance.launchFlow(skuId, NorraNorApp.getApplication());
    }



    /**
     * Starts a billing refresh on a pool thread and shows a loading dialog. After 3000 ms it tells
     * the listener whether the refresh had returned by then. A refresh that takes longer, or that
     * throws, is reported as false.
     */
    public static void queryPurchaseAsync(final BillRestoreListener listener) {
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The flag is atomic because the pool thread writes it and the delayed UI task
                // reads it.
                final AtomicBoolean isRefreshSuccess = new AtomicBoolean(false);
                TaskManager.execThreadPoolTask(new Runnable() {
                    @Override
                    public void run() {
                        BillingManager.instance.refresh();
                        isRefreshSuccess.set(true);
                    }
                });
                Activity activity = AppUtils.getWeakActivity(true);
                final LoadingDialog dialog = new LoadingDialog(activity, new LoadingDialogListener() {
                    @Override
                    public void finish() {
                    }
                });
                dialog.show();
                TaskManager.execTaskOnUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        // If the dialog is no longer showing when the delay ends, the listener is
                        // never called.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.adClose(isRefreshSuccess.get());
                            }
                        }
                    }
                }, 3000);
            }
        });
    }

    public static boolean isSkuOwn(String skuId) {
        return BillingManager.instance.isOwned(skuId);
    }

    /**
     * Adds the time elapsed since a saved local time to the saved network time. With saved network
     * time 1,000,000, saved local time 900,000 and now 950,000, the result is 1,050,000. With
     * neither saved (both -1), the result equals the current phone time.
     */
    public static long getNetTimeStamp() {
        // 网络时间戳
        long netTimestamp = AppPrefs.getInstance().getLong("key_net_timestamp", -1);
        // 本地保存的手机时间
        long localTimestamp = AppPrefs.getInstance().getLong("key_local_timestamp", -1);
        // 误差 = 当前手机时间 - 本地保存的手机时间
        long interSysTime = System.currentTimeMillis() - localTimestamp;
        //真实时间 = 网络时间戳 + 误差
        long currNetTime = netTimestamp + interSysTime;
        LogUtil.e("jdoe", "interSysTime:" + interSysTime + " currNetTime:" + currNetTime);
        return currNetTime;
    }

    /**
     * Finds an activity on the UI thread. With none, the listener gets finish(false). Otherwise
     * RateManager decides whether to show the dialog.
     */
    public static void showRateDialog(final RateDialogListener rateDialogListener) {
        TaskManager.execTaskOnUIThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppUtils.getWeakActivity(true);
                if (activity == null) {
                    if (rateDialogListener != null) {
                        rateDialogListener.finish(false);
                    }
                    return;
                }
                RateManager.showRateDialogIfNeeded(activity, rateDialogListener);
            }
        });
    }


}
