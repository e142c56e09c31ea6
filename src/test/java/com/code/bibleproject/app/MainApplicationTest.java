/*
 * Runs with MainApplication as the Robolectric application, so its onCreate has already run when
 * each test starts. Checks what startup sets up: the crash handler, plans from the shipped config,
 * notification channels, periodic job 601, the enabled sync provider, the screen receiver and the
 * keep-alive account rule. The last test writes a downloaded plan config into filesDir and reruns
 * onCreate to see whether that file is taken or the shipped one.
 */
package com.code.bibleproject.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.code.bibleproject.provider.SyncProvider;
import com.code.bibleproject.service.WorkingService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import crash.CrashHolder;
import files.FileStore;
import plans.PlanStore;
import prefs.Prefs;
import screen.ScreenReceiver;
import tracking.SyncScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainApplicationTest {
    MainApplication app;

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    // The shipped plan config with other version numbers, as a download leaves it; an invalid one
    // repeats a plan id.
    void writeBackup(int vc, int configVersion, boolean valid) throws Exception {
        String json = FileStore.read(app, "plan/plan_en.json")
                .replace("\"vc\": 1,", "\"vc\": " + vc + ",")
                .replace("\"configVersion\": 1,", "\"configVersion\": " + configVersion + ",");
        Files.write(backup().toPath(), (valid ? json : json.replace("\"id\": 2,", "\"id\": 1,")).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * This is the file onCreate checks for a downloaded plan config.
     */
    File backup() {
        return new File(app.getFilesDir(), "plan_en.json");
    }

    @Test
    public void startLoadsThePlansAndSetsUpChannelsJobAndReceivers() {
        assertTrue(MainApplication.isInitialized);
        assertSame(CrashHolder.reporter, Thread.getDefaultUncaughtExceptionHandler());
        // The shipped config has three plans. Plan 1 is in category 1 and plan 2 is not.
        assertEquals(3, PlanStore.currentPlan.plansList.size());
        assertEquals("In the Beginning", PlanStore.plansById.get(1).getTitle());
        assertTrue(PlanStore.category1Ids.contains(1));
        assertFalse(PlanStore.category1Ids.contains(2));

        assertEquals(3, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(601);
        assertEquals(new ComponentName(app, WorkingService.class), job.getService());
        // The period is 15 * 60 * 1000 = 900000 ms, or 15 minutes, the platform's shortest
        // periodic job interval.
        assertEquals(15 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, SyncProvider.class)));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ScreenReceiver));
        // before the privacy agreement no keep-alive account is added
        assertEquals(0, AccountManager.get(app).getAccountsByType(SyncScheduler.ACCOUNT_TYPE).length);
    }

    @Test
    public void agreedStartWithRemindersOnAddsTheKeepAliveAccount() {
        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        // onCreate is called again by hand because the framework ran it before this flag was
        // stored.
        app.onCreate();
        assertEquals(1, AccountManager.get(app).getAccountsByType(SyncScheduler.ACCOUNT_TYPE).length);
    }

    @Test
    public void downloadedPlanIsTakenOnlyWhenNewerForTheSameVersion() throws Exception {
        // Same vc 1 with configVersion 2, above the shipped 1: the download is used and its file
        // kept.
        writeBackup(1, 2, true);
        app.onCreate();
        assertEquals(2, PlanStore.currentPlan.configVersion);
        assertTrue(backup().exists());

        // An equal configVersion loses: the shipped config is used and the file is deleted.
        writeBackup(1, 1, true);
        app.onCreate();
        assertEquals(1, PlanStore.currentPlan.configVersion);
        assertFalse(backup().exists());

        // A different vc is ignored even with configVersion 5, and the file is deleted.
        writeBackup(2, 5, true);
        app.onCreate();
        assertEquals(1, PlanStore.currentPlan.configVersion);
        assertFalse(backup().exists());

        // A newer version with a repeated plan id is rejected. errorCode becomes 2 and the file is
        // deleted.
        writeBackup(1, 5, false);
        app.onCreate();
        assertEquals(1, PlanStore.currentPlan.configVersion);
        assertEquals(2, PlanStore.errorCode);
        assertFalse(backup().exists());
    }
}
