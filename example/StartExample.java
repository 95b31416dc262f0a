/*
 * Runs the app under Robolectric in one test and then plays the game's side of it. It gets the
 * application that Robolectric built from the manifest, finds the launcher activity through the
 * package's launch intent, and drives it through setup. It then calls the static entry points the
 * game scripts use, in the order a session would: page events, device and attribution reads, ads,
 * rate dialog, billing and feedback. Results are printed, not asserted. Between asynchronous steps
 * it calls LocalBackend.advance and sleeps in real time, so that callbacks can arrive before the
 * test returns.
 */
import android.app.Activity;
import android.content.Intent;

import com.norranor.tile.master.blast.free.match.LocalBackend;
import com.norranor.tile.master.blast.free.match.NorraNorApp;
import com.norranor.tile.master.blast.free.match.base.billing.Sku;
import com.norranor.tile.master.blast.free.match.base.unity.UnityBaseTool;
import com.norranor.tile.master.blast.free.match.base.unity.UnityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start: boots the app from its manifest under Robolectric, then plays Unity's part, calling
 * UnityBaseTool's and UnityTool's static methods as the game's scripts do, with its own listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void playUnitysPart() throws Exception {
        // Robolectric creates the manifest's application before the test body runs, so
        // NorraNorApp.onCreate has already set this instance and started billing and the config
        // fetch.
        NorraNorApp app = NorraNorApp.getInstance();
        // The activity class comes from the launch intent, so the test follows whichever activity
        // the manifest marks as the entry. setup() takes it through create, start and resume, so
        // the app's lifecycle tracker records it as the current activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print("started", app.getClass().getSimpleName() + ", then " + activity.getClass().getName());
        // A second of wall time lets background work started in onCreate, such as the config
        // fetch, run before the game calls begin.
        Thread.sleep(1000);

        UnityBaseTool.whenShowPageLoading();
        Thread.sleep(1500);
        UnityBaseTool.whenShowPageHome();
        UnityBaseTool.statEvent("level_win", "level_3", "12", "3");
        print("statEvent level_win", "sent");
        print("getVersionName", UnityBaseTool.getVersionName());
        print("appVersion", UnityBaseTool.appVersion());
        print("appVersionName", UnityBaseTool.appVersionName());
        print("lang", UnityBaseTool.lang());
        print("country", UnityBaseTool.country());
        print("mobileId", UnityBaseTool.mobileId());
        print("installDays", UnityBaseTool.installDays());
        print("adCampaign", UnityBaseTool.adCampaign());
        print("adSet", UnityBaseTool.adSet());
        print("mediaSource", UnityBaseTool.mediaSource());
        print("isBonusShow", UnityBaseTool.isBonusShow());
        print("isPushUser", UnityTool.isPushUser());
        print("getNetTimeStamp", UnityTool.getNetTimeStamp());
        UnityTool.vibrate();
        print("vibrate", "30 ms pulse asked for");

        // Given the activity before any of the show calls below.
        UnityTool.initAdUnit(activity);
        UnityTool.showRewardAD(true, "reward_hint", (rewarded, amount) ->
                print("showRewardAD reward_hint", "adClose(" + rewarded + ", " + amount + ")"));
        LocalBackend.advance(Duration.ofMillis(100));
        // getLatestDialog returns null when no dialog has been shown, so this line ends the test
        // with a NullPointerException if the loading dialog never appeared.
        print("loading dialog showing", ShadowDialog.getLatestDialog().isShowing());
        LocalBackend.advance(Duration.ofMillis(5500));
        UnityTool.showFullVideoAD(true, "inter_level_end", shown -> print("showFullVideoAD inter_level_end", "adClose(" + shown + ")"));
        LocalBackend.advance(Duration.ofMillis(1000));
        UnityTool.showFullVideoAD(true, "inter_off_demo", shown -> print("showFullVideoAD inter_off_demo", "adClose(" + shown + ")"));
        LocalBackend.advance(Duration.ofMillis(1000));

        UnityTool.showRateDialog(activity, isShow -> print("showRateDialog", "finish(" + isShow + ")"));
        LocalBackend.advance(Duration.ofMillis(100));
        print("rate dialog showing", ShadowDialog.getLatestDialog().isShowing());

        // Ownership is printed before and after the purchase flow to show whether the flow changed
        // it.
        print("isSkuOwn DEFAULT_SKU", UnityTool.isSkuOwn(Sku.DEFAULT_SKU.getSku()));
        UnityTool.launchBillingFlow(Sku.DEFAULT_SKU.getSku());
        print("isSkuOwn after launchBillingFlow", UnityTool.isSkuOwn(Sku.DEFAULT_SKU.getSku()));
        // The restore answer arrives asynchronously; the advances and the real sleep below give it
        // time to come back before the feedback step.
        UnityTool.queryPurchaseAsync(success -> print("queryPurchaseAsync", "adClose(" + success + ")"));
        LocalBackend.advance(Duration.ofMillis(100));
        Thread.sleep(300);
        LocalBackend.advance(Duration.ofMillis(3000));

        // A latch waits up to 10 seconds for the feedback listener. The boolean that await returns
        // is ignored, so a timeout does not fail the test.
        CountDownLatch emailed = new CountDownLatch(1);
        UnityTool.email("Level 12 is great!", success -> {
            print("email", "onResponse(" + success + ")");
            emailed.countDown();
        });
        emailed.await(10, TimeUnit.SECONDS);
        Thread.sleep(500);
    }

    /**
     * Prints one line per call in the form "[game] call -> result"; string concatenation turns a
     * null result into "null".
     */
    private static void print(String call, Object result) {
        System.out.println("[game] " + call + " -> " + result);
    }
}
