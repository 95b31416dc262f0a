/*
 * Tests StatisticsManager against a LocalBackend. Each event type must send its own fields and
 * none from another event. A send whose answer is not JSON must be made three times in all. The
 * tests also check how device hashes are chosen, and that the country is stored in lower case and
 * replaced only by a non-empty code.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.statistics.StatisticsManager;
import app.statistics.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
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
    public void eachEventReachesBackendWithOnlyItsOwnFields() throws Exception {
        StatisticsManager.sendEventWithPlan("level_win", "home", "level_3", "r1", "r2", "plan_b");
        String planned = backend.await("level_win", 1).get(0);
        // Location comes from the third argument and plan from the last.
        assertTrue(planned, planned.contains("\"location\":\"level_3\"") && planned.contains("\"plan\":\"plan_b\""));
        StatisticsManager.sendOperationEvent("shop_open", 7);
        assertTrue(backend.await("shop_open", 1).get(0).contains("\"operationType\":7"));
        StatisticsManager.sendAdNetworkEvent("ad_show", "level_end", "applovin", "inter", null);
        assertTrue(backend.await("ad_show", 1).get(0).contains("\"adNetwork\":\"applovin\""));

        StatisticsManager.sendSimpleEvent("home_show");
        String simple = backend.await("home_show", 1).get(0);
        // The simple event, sent after the others, must carry none of their fields, which catches
        // values left over from an earlier event.
        for (String carried : new String[]{"plan", "operationType", "adNetwork", "remark", "location"}) {
            assertFalse(simple, simple.contains("\"" + carried + "\""));
        }
    }

    @Test
    public void failedSendIsTriedThreeTimesInAll() throws Exception {
        // An answer that is not JSON makes every send fail.
        backend.answer("/rest/v1/stat", "not json");
        StatisticsManager.sendSimpleEvent("retry_me");
        backend.await("retry_me", 3);
        // The wait gives any fourth attempt time to arrive before the count is checked.
        Thread.sleep(500);
        assertEquals(3, backend.requests("retry_me").size());

        StatisticsManager.sendOperationEvent("retry_op", 7);
        // Every retry repeats the operation type rather than sending a bare event.
        for (String sent : backend.await("retry_op", 3)) {
            assertTrue(sent, sent.contains("\"operationType\":7"));
        }
    }

    @Test
    public void deviceHashesPreferGaidAndKeepStoredHash() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        // An empty stored key_mac_md5 is recomputed, while the stored key_imei_md5 is kept.
        AppPrefs.getInstance().putString("key_mac_md5", "");
        AppPrefs.getInstance().putString("key_imei_md5", "stored");
        StatisticsManager.instance = null;
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.setGaid("gaid-1");
        manager.computeDeviceHashes();
        // With both a GAID and an Android ID present, the hash is the MD5 hex of the GAID.
        assertEquals(DigestUtils.md5Hex("gaid-1"), AppPrefs.getInstance().getMacMd5());
        assertEquals("stored", StatisticsManager.mobile.getImeiMd5());
    }

    @Test
    public void countryIsUpdatedOnlyWithNewCodeInLowerCase() {
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.updateCountry("DE");
        assertEquals("de", StatisticsManager.getStat().getCountry());
        assertEquals("de", StatisticsManager.mobile.getCountry());
        // An empty code leaves the stored country unchanged.
        manager.updateCountry("");
        assertEquals("de", StatisticsManager.getStat().getCountry());
    }
}
