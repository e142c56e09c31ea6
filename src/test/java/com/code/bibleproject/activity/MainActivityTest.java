/*
 * Exercises the routing MainActivity does on launch, and the prompts and ads it raises on open,
 * resume and back. Each test sets preference counters or system shadows and opens the main screen
 * through MainScreenCase.main or start. It then drains the application's started-activity queue by
 * short class name, or checks the ad placement and analytics events left behind. Several tests
 * resume the same controller a second time to prove that a prompt is held back by its daily or
 * cooldown limit.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;

import java.util.ArrayList;
import java.util.List;

import adshow.AdShowHelper;
import analytics.AnalyticsLogger;
import app.fragment.BibleReadFragment;
import config.ConfigProvider;
import prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

public class MainActivityTest extends MainScreenCase {

    /**
     * Drains every activity started so far, in order, so a later call only sees what was started
     * after this one; tests call it to clear the queue as well as to read it.
     */
    List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = next()) != null; ) {
            names.add(name(intent));
        }
        return names;
    }

    // Waits for the interstitial that onResume scheduled.
    static String shownAd(MainActivity main) throws Exception {
        // The test blocks on pendingTask first, because onResume schedules the interstitial;
        // idling the main looper then runs what that task posted, after which
        // AdShowHelper.placement holds the placement last shown.
        main.pendingTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return AdShowHelper.placement;
    }

    @Test
    public void launchIntentOpensTabAndVerse() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // openBibleVerseFrom stores book 19 and verse 4 in the read-status preferences before the
        // main screen is built. Chapter 23 then shows as the label "23" and as pager page 22,
        // because pages count from zero.
        MainActivity.openBibleVerseFrom(caller, 19, 23, 4, "Value_Enter_From_Plan");
        assertEquals(19, (int) Prefs.get(app, "Key_Read_Status", "BOOK", 0));
        assertEquals(4, (int) Prefs.get(app, "Key_Read_Status", "VERSE", 0));
        MainActivity activity = start(shadowOf(caller).getNextStartedActivity()).get();
        // Tab 1 is the reading tab, and its fragment sits at index 1 of fragments.
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        BibleReadFragment read = (BibleReadFragment) activity.fragments.get(1);
        assertEquals("23", read.tvChapterNumber.getText().toString());
        assertEquals(22, read.pager.getCurrentItem());
        assertTrue(AnalyticsLogger.events.contains("ET_RD_PL"));

        // a later intent (a widget's) moves to the plan tab
        activity.onNewIntent(new Intent(app, MainActivity.class)
                .putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 3).putExtra("Key_Enter_From", "Value_Enter_From_Widget"));
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        // The widget entry is recorded on splashSource with its own code, separate from the plan
        // event logged above.
        assertEquals("I_SP_BTPW", activity.splashSource.value);
    }

    @Test
    public void vipOnEveryNinthOpenElseInterstitial() throws Exception {
        // The k_r_l_t counter is set to 9, so this open takes the VIP branch; splashFinished marks
        // the open as coming right after the splash, which the VIP intent echoes as its source.
        Prefs.put(app, "fn_glb", "k_r_l_t", 9L, 0L);
        SplashActivity.splashFinished = true;
        main(-1);
        Intent vip = next();
        assertEquals("VIPActivity", name(vip));
        assertEquals("Value_Enter_From_Splash", vip.getStringExtra("Key_Enter_From"));

        // a warm open that is not the 9th
        MainApplication.isAppPaused = false;
        AdShowHelper.placement = null;
        Prefs.put(app, "fn_glb", "k_r_l_t", 10L, 0L);
        SplashActivity.splashFinished = true;
        MainActivity main = main(-1).get();
        assertFalse(started().contains("VIPActivity"));
        assertEquals("I_S_E_M", shownAd(main));
    }

    @Test
    public void backInterstitialAfterReadResult() throws Exception {
        ActivityController<MainActivity> main = main(-1);
        // the reading result page was just left with back; AppGate sits in an android.* package, which
        // Robolectric instruments onto its fake clock, so its time is set on the app's clock here
        android.support.v4.media.session.AppGate.markBackLeft(3);
        // The time is read after markBackLeft, so it replaces whatever markBackLeft recorded with
        // a reading on the app's clock, the one the resume check compares against.
        android.support.v4.media.session.AppGate.backLeftTime = System.currentTimeMillis();
        AdShowHelper.placement = null;
        main.pause().resume();
        assertEquals("I_BK_RD", shownAd(main.get()));
        // markBackLeft was given 3, yet backSource reads 1 after the ad, the value reset sets
        // before each test.
        assertEquals(1, android.support.v4.media.session.AppGate.backSource);
    }

    @Test
    public void ratePromptAfterThreeKindsOfActivity() {
        // Morning and night prayer counts make only two kinds of activity, one short of the three
        // the rate prompt needs.
        Prefs.put(app, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_MORNING_PRAYER_COUNT", 1, 0);
        Prefs.put(app, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_NIGHT_PRAYER_COUNT", 1, 0);
        main(-1);
        assertFalse(started().contains("RateActivity"));

        Prefs.put(app, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_DAILY_DEVOTION_COUNT", 1, 0);
        ActivityController<MainActivity> main = main(-1);
        assertTrue(started().contains("RateActivity"));
        // Showing the prompt stores today's date under K_N_R_L_P_D, and that stored date is what
        // keeps the resume below from prompting again.
        assertEquals(ConfigProvider.todayString(), Prefs.get(app, "FILE_NAME_RATE", "K_N_R_L_P_D", ""));
        // once a day at most
        main.pause().resume();
        assertFalse(started().contains("RateActivity"));
    }

    @Test
    public void widgetPinPromptAfterTwoActivitiesToday() {
        // The widget manager shadow reports pin support, so whether S_W_P_T is logged depends only
        // on the day marks below.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        // Only mark 2 is recorded for today, and that shows no prompt; adding mark 4 gives the two
        // activities the prompt waits for.
        markToday(2);
        main(-1);
        assertFalse(AnalyticsLogger.events.contains("S_W_P_T"));

        markToday(4);
        ActivityController<MainActivity> main = main(-1);
        assertTrue(AnalyticsLogger.events.contains("S_W_P_T"));
        // The prompt count under k_f_r_s_t_w_w_n goes from 0 to 1 when the prompt shows, and it is
        // still 1 after the resume below.
        assertEquals(1, (int) Prefs.get(app, "f_r_s_t_p_w_w", "k_f_r_s_t_w_w_n", 0));
        // the next prompt waits for the cooldown
        main.pause().resume();
        assertEquals(1, (int) Prefs.get(app, "f_r_s_t_p_w_w", "k_f_r_s_t_w_w_n", 0));
    }

    @Test
    public void notificationAndOverlayPrompts() {
        // With notifications off and overlays denied, both permission screens are due on the first
        // open.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ShadowSettings.setCanDrawOverlays(false);
        main(-1);
        List<String> names = started();
        assertTrue(names.toString(), names.contains("NotifyPermissionActivity"));
        assertTrue(names.toString(), names.contains("ApplyOverlayActivity"));

        // a later open that is not a multiple of the remote frequency gets the card, once a day
        SplashActivity.splashPending2 = false;
        Prefs.put(app, "fn_glb", "k_r_l_t", 1L, 0L);
        ActivityController<MainActivity> main = main(-1);
        names = started();
        assertTrue(names.toString(), names.contains("ApplyOverlayCardActivity"));
        assertFalse(names.toString(), names.contains("NotifyPermissionActivity"));
        SplashActivity.splashPending2 = false;
        main.pause().resume();
        assertFalse(started().contains("ApplyOverlayCardActivity"));
    }

    @Test
    public void backOpensQuitPrompt() {
        MainActivity activity = main(-1).get();
        // Clears the starts made by opening, so only what the back press starts is compared.
        started();
        activity.onBackPressed();
        assertEquals(List.of("QuitActivity"), started());
        // Back only opens QuitActivity; the main screen keeps running.
        assertFalse(activity.isFinishing());
    }
}
