/*
 * Tests run against a LocalBackend that is started before each test and stopped after it. They
 * cover a config answer that flips an ad switch, the bonus flag and the net-time offset; feedback
 * mail that reports success and then failure once the server is gone; and the unity_start_time
 * event with its durations in whole seconds.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norranor.tile.master.blast.free.match.base.netConfig.AdConfigManager;
import com.norranor.tile.master.blast.free.match.base.netConfig.ShotConfigManager;
import com.norranor.tile.master.blast.free.match.base.unity.UnityBaseTool;
import com.norranor.tile.master.blast.free.match.base.unity.UnityTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.statistics.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndInfoTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void configAnswersSwitchesBonusAndNetTime() throws Exception {
        assertFalse(UnityBaseTool.isBonusShow());
        assertTrue(AdConfigManager.getInstance().isConfigOpen("inter_off"));
        // The content field is itself a JSON string, hence the doubled escaping: ad_switch turns
        // inter_off off, bonus_show is true, and the server time is 1,000,000.
        backend.answer("/rest/v1/config", "{\"code\":20000,\"content\":"
                + "\"{\\\"ad_switch\\\":{\\\"inter_off\\\":false},\\\"bonus_show\\\":true,\\\"timestamp\\\":1000000}\"}");
        ShotConfigManager.getInstance().fetchConfig();
        // key_local_timestamp is written when the config is handled, so its appearance marks the
        // answer as applied.
        LocalBackend.waitFor(() -> AppPrefs.getInstance().getLong("key_local_timestamp", -1) > 0);
        assertTrue(UnityBaseTool.isBonusShow());
        assertFalse(AdConfigManager.getInstance().isConfigOpen("inter_off"));
        assertTrue(AdConfigManager.getInstance().isConfigOpen("inter_on"));
        Thread.sleep(300);
        long local = AppPrefs.getInstance().getLong("key_local_timestamp", -1);
        long before = System.currentTimeMillis();
        long net = UnityTool.getNetTimeStamp();
        long after = System.currentTimeMillis();
        // Net time is the server timestamp plus the time since it was stored: 300 ms after
        // storing, the result is at least 1,000,300.
        assertTrue(String.valueOf(net), net >= 1_000_000 + before - local && net <= 1_000_000 + after - local);
    }

    @Test
    public void feedbackIsSentAndFailureIsHeard() throws Exception {
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        UnityTool.email("Level 12 is great", heard::add);
        assertEquals(1, backend.await("Level 12 is great", 1).size());
        LocalBackend.waitFor(() -> heard.size() == 1);
        // With the server stopped, the next send cannot connect and the listener hears false.
        backend.stop();
        UnityTool.email("Again", heard::add);
        LocalBackend.waitFor(() -> heard.size() == 2);
        assertEquals(List.of(true, false), heard);
    }

    @Test
    public void unityStartTimeIsSentInWholeSeconds() throws Exception {
        UnityBaseTool.whenShowPageLoading();
        assertTrue(NorraNorApp.getInstance().pageLoading);
        // Backdating the loading mark by 2.5 s, and the start by a further 3.7 s before it, gives
        // 3700 ms to loading and about 2500 ms to home. These are sent truncated as 3 and 2.
        UnityBaseTool.showPageLoadingTimeMillis -= 2500;
        UnityBaseTool.startUnityTimeMillis = UnityBaseTool.showPageLoadingTimeMillis - 3700;
        UnityBaseTool.whenShowPageHome();
        String event = backend.await("unity_start_time", 1).get(0);
        assertTrue(event, event.contains("\"remark\":\"3\"") && event.contains("\"remark2\":\"2\""));
    }
}
