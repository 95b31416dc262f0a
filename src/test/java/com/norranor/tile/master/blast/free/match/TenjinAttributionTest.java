/*
 * Robolectric tests drive TenjinAttribution's static flow against LocalBackend, feeding deeplink
 * answers through TenjinSDK.setDeeplinkData and reading results from UnityBaseTool, AppPrefs and
 * the requests the backend received. They cover a deeplink campaign that is stored and sent to
 * attribution_collection once, a deeplink that arrives after the check deadline, an organic
 * install that takes the backend's match record, and the five-second match poll that ends at its
 * deadline.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.norranor.tile.master.blast.free.match.base.unity.UnityBaseTool;
import com.tenjin.android.TenjinSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import app.attribution.TenjinAttribution;
import app.statistics.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TenjinAttributionTest {
    /**
     * Path of the install-match request; tests both script its answer and count how often it was
     * asked.
     */
    private static final String MATCH = "/rest/v1/tenjin/match";
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend();
        // These fields are static, so without this reset one test's check time and attribution
        // state would carry into the next.
        TenjinAttribution.lastCheckTime = 0;
        TenjinAttribution.attributionData = null;
    }

    @After
    public void tearDown() {
        // The stub keeps deeplink data in a static map; emptying it makes the next getDeeplink
        // answer as an organic install.
        TenjinSDK.setDeeplinkData(Map.of());
        backend.stop();
    }

    @Test
    public void deeplinkCampaignIsStoredAndUploadedOnce() throws Exception {
        TenjinSDK.setDeeplinkData(Map.of("ad_network", "facebook", "campaign_name", "summer_tiles"));
        AppPrefs.getInstance().putBoolean("is_get_tenjin_callback", false);
        TenjinAttribution.initTenjin();
        assertEquals("summer_tiles", UnityBaseTool.adCampaign());
        assertEquals("facebook", UnityBaseTool.mediaSource());

        // A deadline of 0 is already past; the test expects this check to send the stored deeplink
        // campaign.
        TenjinAttribution.lastCheckTime = 1;
        TenjinAttribution.checkDeadline = 0;
        TenjinAttribution.fetchServerCampaign();
        assertTrue(backend.await("attribution_collection", 1).get(0).contains("summer_tiles"));

        TenjinAttribution.initTenjin();
        TenjinAttribution.uploadAttribution();
        // Gives any stray asynchronous upload time to arrive, so the count of one proves no second
        // upload was sent.
        Thread.sleep(300);
        assertEquals(1, backend.requests("attribution_collection").size());
    }

    @Test
    public void deeplinkArrivingAfterDeadlineIsStillUploaded() throws Exception {
        TenjinAttribution.lastCheckTime = 1;
        TenjinAttribution.checkDeadline = 0;
        TenjinAttribution.fetchServerCampaign();
        TenjinSDK.setDeeplinkData(Map.of("ad_network", "facebook", "campaign_name", "late_tiles"));
        AppPrefs.getInstance().putBoolean("is_get_tenjin_callback", false);
        TenjinAttribution.initTenjin();
        assertTrue(backend.await("attribution_collection", 1).get(0).contains("late_tiles"));
    }

    @Test
    public void organicInstallTakesBackendRecordAndStopsPolling() throws Exception {
        // The match request must carry this ANDROID_ID as its mobile parameter, which the
        // assertion below checks.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        backend.answer(MATCH, "{\"code\":20000,\"content\":\"{\\\"ad_network\\\":\\\"googleads\\\",\\\"campaign_name\\\":\\\"spring\\\"}\"}");
        TenjinAttribution.fetchServerCampaign();
        assertTrue(backend.await(MATCH, 1).get(0).contains("mobile=device-42"));
        LocalBackend.waitFor(() -> AppPrefs.getInstance().getBoolean("is_get_server_campaign", false));
        assertEquals("spring", UnityBaseTool.adCampaign());

        // 11 s spans two more five-second polls; still one match request and no upload show
        // polling stopped once the record was taken.
        LocalBackend.advance(Duration.ofSeconds(11));
        assertEquals(1, backend.requests(MATCH).size());
        assertTrue(backend.requests("attribution_collection").isEmpty());
    }

    @Test
    public void withoutRecordPollAsksEveryFiveSecondsUntilDeadline() throws Exception {
        backend.answer(MATCH, "{\"code\":40400,\"content\":\"\"}");
        long before = System.currentTimeMillis();
        TenjinAttribution.fetchServerCampaign();
        // The deadline must fall 60 s after the call; the extra second allows for the call's own
        // running time.
        assertTrue(TenjinAttribution.checkDeadline - before >= 60_000 && TenjinAttribution.checkDeadline - before < 61_000);
        backend.await(MATCH, 1);
        // At 4.5 s the second poll is not yet due; another 0.6 s takes it past 5 s and brings it.
        LocalBackend.advance(Duration.ofMillis(4500));
        assertEquals(1, backend.requests(MATCH).size());
        LocalBackend.advance(Duration.ofMillis(600));
        backend.await(MATCH, 2);
        Thread.sleep(300);

        // Moving the deadline into the past must stop polling: 20 s, four periods, adds no
        // request.
        TenjinAttribution.checkDeadline = 0;
        int asked = backend.requests(MATCH).size();
        LocalBackend.advance(Duration.ofSeconds(20));
        assertEquals(asked, backend.requests(MATCH).size());
    }
}
