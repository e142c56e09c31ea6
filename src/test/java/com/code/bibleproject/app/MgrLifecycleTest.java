/*
 * Builds every content provider declared in the manifest, as the system would at process start. It
 * then takes SplashActivity and then SettingActivity through their lifecycles. Checks cover
 * MgrLifecycle's current activity and foreground flag, the first-launch flag, and the screen time
 * stored for today under AppLog.dayKey(). Time counts on the splash screen but not on the settings
 * screen.
 */
package com.code.bibleproject.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.code.bibleproject.activity.SettingActivity;
import com.code.bibleproject.activity.SplashActivity;

import java.time.Duration;

import logging.AppLog;
import prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MgrLifecycleTest {

    /**
     * Returns today's screen-time counter, or 0 when none is stored.
     */
    static long screenTime(Application app) {
        return Prefs.get(app, "r_o_s_t_f", AppLog.dayKey(), 0L);
    }

    @Test
    public void tracksTheProcessAndScreenTimeExceptOnExcludedScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system creates the app's providers as the process starts; Robolectric leaves that out
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each declared class is loaded by its manifest name and attached under its own
            // authority. The cast is unchecked.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        MainApplication.isFirstLaunch = true;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(splash.get(), MgrLifecycle.currentActivity);
        assertFalse(MgrLifecycle.isInBackground);
        // the process start reached MgrLifecycle
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        assertFalse(MainApplication.isFirstLaunch);
        // Sleeping 20 ms between resume and pause is what makes counted >= 20 hold, so the stored
        // value is in milliseconds.
        Thread.sleep(20);
        splash.pause().stop();
        long counted = screenTime(app);
        assertTrue(counted >= 20);

        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        Thread.sleep(20);
        setting.pause().stop();
        // The settings screen adds nothing, so the counter keeps the splash value.
        assertEquals(counted, screenTime(app));
        // Moving the clock 1 s lets ProcessLifecycleOwner's delayed stop run, which marks the
        // process as in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MgrLifecycle.isInBackground);
    }
}
