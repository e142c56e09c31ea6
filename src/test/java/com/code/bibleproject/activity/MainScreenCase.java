/*
 * Shared base for the main-screen tests. It starts the test backend once per class, clears static
 * state before each test, and offers helpers to open MainActivity, record today's day marks and
 * read the application's started-activity queue. Opening goes through setup, an explicit
 * window-focus gain and two seconds of main-looper time, so work posted on focus or after short
 * delays has run before a test checks anything. next and click both consume the queue, so the
 * order in which a test calls them matters.
 */
package com.code.bibleproject.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase;

import java.time.Duration;

import analytics.AnalyticsLogger;
import app.versioning.DelegateHolder;
import backend.BackendServer;
import backend.TestBackend;
import config.ConfigProvider;
import date.DateKey;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

// The app with the stand-in backend, for the main screen's tests: its tabs, and the screens they open.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public abstract class MainScreenCase {
    /**
     * Set in reset, so it only holds a value inside a test, never in the static helpers.
     */
    public Application app;

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stop() {
        BackendServer.stop();
    }

    // Statics outlive a test's application: these would carry one test's state into the next.
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the cached instance keeps a database opened for an earlier test's application
        // from being reused.
        DailyCommDatabase.instance = null;
        SplashActivity.splashFinished = false;
        SplashActivity.splashPending2 = false;
        MainActivity.isAlive = false;
        // backSource starts at 1 in every test, which the back-ad test relies on.
        android.support.v4.media.session.AppGate.backSource = 1;
        AnalyticsLogger.events.clear();
        // the overlay prompt stays out unless a test asks for it
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * position goes in as MAIN_ACTIVITY_VIEWPAGER_POSITION; the tests in this document pass -1, or
     * open a fuller intent through start.
     */
    public static ActivityController<MainActivity> main(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", position);
        return start(intent);
    }

    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Focus is delivered explicitly, and then two seconds of looper time let delayed tasks run
        // before the controller is returned.
        controller.get().onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    public static void markToday(int... marks) {
        DateKey today = ConfigProvider.today();
        for (int mark : marks) {
            // Each mark is recorded against today's year, month and day from ConfigProvider, so
            // the date matches the one the app reads as today.
            new DelegateHolder(RuntimeEnvironment.getApplication()).updateDayMark(today.year, today.month, today.day, mark);
        }
    }

    // The next activity started, or null.
    public Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    // Clicks the view and returns the activity it starts.
    public Intent click(View view) {
        // Empties the queue first, so the returned intent is the one the click started, or null if
        // it started nothing.
        while (next() != null) {
        }
        view.performClick();
        return next();
    }

    public static String name(Intent intent) {
        // For example, ".activity.QuizActivity" becomes "QuizActivity".
        return intent.getComponent().getShortClassName().replace(".activity.", "");
    }
}
