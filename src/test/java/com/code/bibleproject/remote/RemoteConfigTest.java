/*
 * Serves JSON by writing files into BackendServer.dir, then calls PrefRemote, MgrConfig and
 * MgrRegister. Each assertion waits until AnalyticsLogger's HTTP executor has finished what was
 * posted. setUp zeroes the static request and success timestamps. Those fields outlive a single
 * test in the same JVM, and without the reset an earlier run's times could block the first
 * request.
 */
package com.code.bibleproject.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;
import backend.BackendServer;
import backend.TestBackend;
import prefs.Prefs;
import version.BibleVersionHolder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Remote settings (/reg/configapp), content config (/req/conf) and sign-up (/req/signup) against
// the stand-in backend.
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * One minute in milliseconds; the interval math below is built from it.
     */
    static final long MINUTE = 60_000L;
    Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefRemote.last_request_time = 0;
        PrefRemote.last_success_time = 0;
        MgrConfig.latestRequestTime = 0;
    }

    void serve(String name, String json) throws Exception {
        // Overwrites the file the backend returns for that name, so a later request gets the new
        // JSON.
        Files.writeString(new File(BackendServer.dir, name).toPath(), json);
    }

    // Waits until the HTTP helper's thread has run every request posted so far, callbacks included.
    static void flush() throws Exception {
        // Reads the private static executor by reflection, then submits an empty task and waits up
        // to 20 s. A timeout throws and fails the test.
        Field http = AnalyticsLogger.class.getDeclaredField("http");
        http.setAccessible(true);
        ((ExecutorService) http.get(null)).submit(() -> { }).get(20, TimeUnit.SECONDS);
    }

    @Test
    public void remoteConfigIsFetchedAndStoredByType() throws Exception {
        // Numbers, booleans and strings are stored under their keys. "c_l_c" has a string where a
        // number is read, so it is skipped.
        serve("remote_config.json", "{\"k_s_p_c_h_s\": 1234, \"k_s_p_e\": false,"
                + " \"k_mx_ii_u_a\": \"unit-a,unit-b\", \"k_c_r_i\": 7200, \"c_l_c\": \"many\"}");
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        assertEquals(1234, PrefRemoteConfig.getSplashProgressColdHeadMillis(app));
        assertFalse(PrefRemoteConfig.getSplashProgressEnable(app));
        assertEquals("unit-a,unit-b", PrefRemoteConfig.getMaxIADUnitArray(app));
        assertEquals(7200, PrefRemoteConfig.getConfigRequestIntervalSeconds(app));
        // A value of the wrong type is skipped; a key absent keeps its default.
        assertEquals(2, PrefRemoteConfig.getChatLimitCount(app));
        assertEquals("YOUR_ADMOB_IAD_UNIT_ID", PrefRemoteConfig.getAdMobIADUnitArray(app));
    }

    @Test
    public void remoteConfigWaitsForCooldownAndSuccessInterval() throws Exception {
        // Trace: the first request stores 1000. The immediate second request is blocked, so 2000
        // never arrives.
        serve("remote_config.json", "{\"k_s_p_c_h_s\": 1000}");
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        serve("remote_config.json", "{\"k_s_p_c_h_s\": 2000}");
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        assertEquals("30-minute cooldown", 1000, PrefRemoteConfig.getSplashProgressColdHeadMillis(app));
        // The cooldown is now 31 minutes past, but the last success is only moments old, under 12
        // hours, so the value stays 1000.
        PrefRemote.last_request_time -= 31 * MINUTE;
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        assertEquals("12-hour success interval", 1000, PrefRemoteConfig.getSplashProgressColdHeadMillis(app));
        // The success time is now more than 12 hours back while the last request is 1 minute ago,
        // so only the cooldown blocks this call.
        PrefRemote.last_success_time -= 12 * 60 * MINUTE + 1;
        PrefRemote.last_request_time = System.currentTimeMillis() - MINUTE;
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        assertEquals("cooldown alone blocks", 1000, PrefRemoteConfig.getSplashProgressColdHeadMillis(app));
        // The request time is now 31 minutes back, but with no active network nothing is sent.
        PrefRemote.last_request_time -= 30 * MINUTE;
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PrefRemote.checkRequestRemoteConfig(app);
        flush();
        assertEquals("no network", 1000, PrefRemoteConfig.getSplashProgressColdHeadMillis(app));
        // The offline attempt did not update last_request_time; it is still more than 30 minutes
        // back.
        assertTrue(PrefRemote.last_request_time < System.currentTimeMillis() - 30 * MINUTE);
    }

    @Test
    public void contentConfigGoesToTheModelsAndWaitsForItsIntervals() throws Exception {
        // The BibleLang entry's vc and configVersion are stored as the remote values in
        // BibleVersionHolder.
        serve("conf.json", "{\"BibleLang\": {\"vc\": 1, \"configVersion\": 7, \"lang\": \"en\", \"url\": \"\"}}");
        assertTrue(MgrConfig.isTimeToRequest(app));
        MgrConfig.checkRequestLatestServerData();
        flush();
        assertEquals(1, BibleVersionHolder.versions.remoteVc);
        assertEquals(7, BibleVersionHolder.versions.remoteConfigVersion);
        // The response time starts the regular interval (1 day), the attempt the failed one (1 hour).
        assertFalse(MgrConfig.isTimeToRequest(app));
        // Trace: the regular interval is set to 10 s and the stored response time to 11 s ago, so
        // that interval has passed. The attempt time from the request above, which is within 1
        // hour, still blocks.
        PrefRemoteConfig.setConfigRequestIntervalSeconds(app, 10);
        Prefs.put(app, "f_r_c_r", "k_r_c_r_s_t", System.currentTimeMillis() - 11_000L, 0L);
        assertFalse(MgrConfig.isTimeToRequest(app));
        // Moving the attempt 61 minutes back clears the 1-hour failed interval, so a request is
        // due.
        MgrConfig.latestRequestTime -= 61 * MINUTE;
        assertTrue(MgrConfig.isTimeToRequest(app));
        // Raising the failed interval to 2 hours blocks again, with the attempt only 61 minutes
        // back.
        PrefRemoteConfig.setConfigRequestFailedIntervalSeconds(app, 2 * 3600);
        assertFalse(MgrConfig.isTimeToRequest(app));
    }

    @Test
    public void registrationSendsAttributionOnceUntilForced() throws Exception {
        // Stores the stored attribution success flag, the network name "Organic" and the code "A1"
        // that registration is expected to send.
        Prefs.put(app, "f_r_a_p_a_p", "k_att_suc", true, false);
        Prefs.put(app, "f_r_a_p_a_p", "att_ntwk", "Organic", "");
        Prefs.put(app, "aff_fl", "aff_cd", "A1", "");
        File stored = new File(BackendServer.dir, "registrations.json");
        stored.delete();
        MgrRegister.checkLogin(app, false);
        flush();
        // registrations.json is one JSON object; the test reads the value of its first entry.
        JsonObject sent = JsonParser.parseString(Files.readString(stored.toPath())).getAsJsonObject()
                .entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Organic", sent.getAsJsonObject("TA").get("TA3").getAsString());
        assertEquals("A1", sent.get("TB").getAsString());
        assertFalse(sent.has("TC"));
        assertTrue(Prefs.get(app, "f_r_a_p_a_p", "k_reg_suc", false));
        stored.delete();
        // Without force, a second call after success sends nothing, so the file is not written
        // again.
        MgrRegister.checkLogin(app, false);
        flush();
        assertFalse(stored.exists());
        // With force, the registration is sent again.
        MgrRegister.checkLogin(app, true);
        flush();
        assertTrue(stored.exists());
    }
}
