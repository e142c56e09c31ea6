/*
 * Drives each home-screen widget provider of the app under Robolectric. A widget is created on the
 * shadow host, its inflated views are read and clicked, and the intent of the activity it starts
 * is checked. Content changes are triggered the way the app's screens do it: an ordered refresh
 * broadcast per widget, then idling the main looper until a condition holds. The state the
 * providers read (agreement pref, remote flags, the day-mark database, plan membership, quiz
 * index) is set through the app's helpers before each refresh. The HostUpdates shadow routes
 * updates addressed by provider to the placed widgets, so getViewFor shows the refreshed views.
 */
package com.code.bibleproject.widget.provider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.verse_share.ModelVerseShare;
import com.code.bibleproject.bible.verse_share.VerseRecommend;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.PlanMembership;

import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsLogger;
import app.versioning.DelegateHolder;
import app.widget2.WidgetHelper;
import config.ConfigProvider;
import date.DateKey;
import logging.AppLog;
import plans.PlanRepository;
import prefs.Prefs;
import widgetsupport.PrayerMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = WidgetProvidersTest.HostUpdates.class)
public class WidgetProvidersTest {

    // As on a device, an update by provider name reaches every placed widget of that provider.
    @Implements(AppWidgetManager.class)
    public static class HostUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-based overload with every id the host holds for this provider, so
            // views read back after a refresh reflect the new RemoteViews.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow host creates widgets from a provider class and a layout, and returns the view
     * inflated for each widget id.
     */
    final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    // The day-status database is a static singleton that would outlive each test's files.
    @Before
    public void freshDayStatus() {
        DailyCommDatabase.instance = null;
    }

    View view(int widget, int id) {
        // getViewFor gives the view built from the widget's latest RemoteViews, so lookups see the
        // most recent update.
        return host.getViewFor(widget).findViewById(id);
    }

    String text(int widget, int id) {
        // The view is cast to TextView, so every id passed here must name a text view in the
        // layout.
        return ((TextView) view(widget, id)).getText().toString();
    }

    // Taps a view of the widget and returns the activity the tap starts.
    Intent tap(int widget, int id) {
        view(widget, id).performClick();
        // Returns and removes the oldest started intent, so each tap yields its own intent. If the
        // click starts nothing, the result is null and the caller's next call on it throws.
        return shadowOf(app).getNextStartedActivity();
    }

    // The tap opens the target screen, directly or through the splash.
    static void opens(boolean splash, String target, Intent tap) {
        // Through the splash, the component is SplashActivity and the target travels in
        // Key_Target_Activity. Opened directly, the target is the component itself, and the extra
        // must still name it.
        assertEquals("com.code.bibleproject.activity." + (splash ? "SplashActivity" : target), tap.getComponent().getClassName());
        assertEquals(target, tap.getStringExtra("Key_Target_Activity"));
    }

    // The broadcast the app's screens send when a widget's content changed.
    void refresh(String widget, BooleanSupplier done) throws InterruptedException {
        // The action is built from the widget name: "plan" gives
        // com.code.holybible.refresh_plan_widget. setPackage keeps delivery inside the app.
        app.sendOrderedBroadcast(new Intent("com.code.holybible.refresh_" + widget + "_widget").setPackage(app.getPackageName()), null);
        // Image loads finish on Glide's threads.
        for (int i = 0; i < 100; i++) {
            // Each round runs the pending main-looper tasks and then asks done. After 100 rounds
            // of 50 ms, about 5 seconds, the loop returns without failing, and the caller's next
            // assertion reports the problem.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    void agree(boolean agreed) {
        // Writes the agreement flag that the tests below show deciding whether shortcuts skip the
        // splash.
        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", agreed, false);
    }

    void remoteFlag(String key, boolean value) {
        // Sets a remote-config boolean locally, so the next refresh of a provider sees it.
        PrefRemoteConfig.setBooleanRemotePref(app, key, value);
    }

    // Today's morning or night prayer, whichever is current, is done.
    void prayed() {
        DateKey today = ConfigProvider.getToday();
        // The mark follows the current half of the day: 2 when isMorning is true, 3 otherwise.
        new DelegateHolder(app).updateDayMark(today.year, today.month, today.day, ConfigProvider.isMorning() ? 2 : 3);
    }

    @Test
    public void bibleToolOpensItsShortcutsThroughTheSplashUntilAgreed() throws Exception {
        // Before agreement, every shortcut goes through the splash, with its target named in the
        // extra.
        int widget = host.createWidget(BibleToolWidgetProvider.class, R.layout.bible_tools_layout);
        int[] buttons = {R.id.tool_search, R.id.tool_devotion, R.id.tool_trivia, R.id.tool_bible, R.id.tool_plan, R.id.tool_prayers};
        // The bible and plan shortcuts both open MainActivity. The plan shortcut is told apart by
        // its viewpager position, checked as 3 below.
        String[] targets = {"BibleSearchActivity", "DailyDevotionActivity", "QuizActivity", "MainActivity", "MainActivity", "MorningAndNightPrayerActivity"};
        for (int i = 0; i < buttons.length; i++) {
            opens(true, targets[i], tap(widget, buttons[i]));
        }
        // The default of 0 makes a missing extra fail the check.
        assertEquals(3, tap(widget, R.id.tool_plan).getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 0));

        // Agreed: a shortcut opens its screen unless remote config forces the splash.
        agree(true);
        remoteFlag(PrefRemoteConfig.Key_Force_BibleSearch_Widget_Enter_Splash, false);
        // Marking today's prayer switches the prayer shortcut from MorningAndNightPrayerActivity
        // to FreePrayerActivity.
        prayed();
        // The condition is true at once, so the refresh runs a single main-looper pass.
        refresh("bible_tool", () -> true);
        opens(false, "BibleSearchActivity", tap(widget, R.id.tool_search));
        opens(false, "QuizActivity", tap(widget, R.id.tool_trivia));
        // Devotion still opens through the splash after agreement; no flag for it is changed here.
        opens(true, "DailyDevotionActivity", tap(widget, R.id.tool_devotion));
        opens(false, "FreePrayerActivity", tap(widget, R.id.tool_prayers));
    }

    @Test
    public void mnPrayerShowsTodaysPromptUntilPrayedThenFreePrayer() throws Exception {
        // isMorning is read once, so the title, the prompt and the extra are all checked against
        // the same half of the day.
        boolean morning = ConfigProvider.isMorning();
        int widget = host.createWidget(MNPrayerWidgetProvider.class, R.layout.widget_mn_prayer);
        assertEquals(app.getString(morning ? R.string.morning_prayer : R.string.night_prayer), text(widget, R.id.mn_title_tv));
        // The prompt moves on once a day: a second widget the same day shows the same one.
        String prompt = app.getString(morning ? PrayerMessages.morningMessageIds[1] : PrayerMessages.nightMessageIds[1]);
        assertEquals(prompt, text(widget, R.id.action_text));
        assertEquals(prompt, text(host.createWidget(MNPrayerWidgetProvider.class, R.layout.widget_mn_prayer), R.id.action_text));
        Intent open = tap(widget, R.id.mn_click_area);
        opens(true, "MorningAndNightPrayerActivity", open);
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(morning, open.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING", !morning));

        prayed();
        // Polls until the title switches to the free-prayer string.
        refresh("mn_prayer", () -> text(widget, R.id.mn_title_tv).equals(app.getString(R.string.free_prayer)));
        assertEquals(app.getString(R.string.free_prayer), text(widget, R.id.mn_title_tv));
        // Without agreement in this test, the content area opens free prayer through the splash.
        opens(true, "FreePrayerActivity", tap(widget, R.id.mn_content));
    }

    @Test
    public void planShowsTheJoinedPlanAndAnotherOne() throws Exception {
        // Joins plan 2. The progress text checked below expects day 1 of its totalDays.
        PlanMembership.join(app, 2, 1, 1000L);
        PlanEntry joined = PlanRepository.getPlan(2);
        int widget = 0;
        // The second row is drawn at random from the other plans: never the joined one again.
        for (int round = 0; round < 15; round++) {
            widget = host.createWidget(PlanAppWidgetProvider.class, R.layout.widget_plan);
            assertEquals(joined.getTitle(), text(widget, R.id.tv_title_0));
            assertEquals(app.getString(R.string.plan_progress_days, 1, joined.totalDays), text(widget, R.id.tv_index_0));
            assertEquals(2, tap(widget, R.id.ll_item_0).getIntExtra("e_s_p_a_i_k", 0));
            // The default of 2 makes a missing extra count as the joined plan, so that case fails
            // too.
            assertNotEquals(2, tap(widget, R.id.ll_item_1).getIntExtra("e_s_p_a_i_k", 2));
        }
        opens(true, "StartPlanActivity", tap(widget, R.id.ll_item_0));

        // A newly joined plan comes first.
        PlanMembership.join(app, 3, 0, 2000L);
        refresh("plan", () -> true);
        assertEquals(3, tap(widget, R.id.ll_item_0).getIntExtra("e_s_p_a_i_k", 0));
        assertEquals(2, tap(widget, R.id.ll_item_1).getIntExtra("e_s_p_a_i_k", 0));
    }

    // One plan joined and no other in the catalogue: no second row to draw, so the widget stays as placed.
    @Test
    public void planWithNoOtherPlanToDrawStaysAsPlaced() throws Exception {
        PlanMembership.join(app, 2, 1, 1000L);
        // The static catalogue list is swapped for a one-entry list and restored in finally, so
        // other tests see the full catalogue.
        List<PlanEntry> plans = PlanRepository.currentPlan.plansList;
        PlanRepository.currentPlan.plansList = List.of(PlanRepository.getPlan(2));
        try {
            int widget = host.createWidget(PlanAppWidgetProvider.class, R.layout.widget_plan);
            assertEquals("", text(widget, R.id.tv_title_0));
            refresh("plan", () -> true);
            assertEquals("", text(widget, R.id.tv_title_0));
        } finally {
            PlanRepository.currentPlan.plansList = plans;
        }
    }

    @Test
    public void prayerAndReadCountsTodaysPrayersAndReadingTime() {
        int widget = host.createWidget(PrayerAndReadAppWidgetProvider.class, R.layout.widget_prayer_and_read);
        // With no prayer marked today, the count starts at 0.
        assertEquals("0", text(widget, R.id.tv_today_prayer_count));
        opens(true, "MorningAndNightPrayerActivity", tap(widget, R.id.bt_morning_and_night_prayer));
        // Read Bible opens MainActivity at viewpager position 1, not at the plan shortcut's 3.
        assertEquals(1, tap(widget, R.id.bt_read_bible).getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 0));

        prayed();
        // Stores today's reading time as 135 * 60000 = 8,100,000 ms, which the widget shows as 2
        // hours and 15 minutes.
        Prefs.put(app, "r_r_s_t_f", AppLog.dayKey(), 135 * 60000L, 0L);
        // This widget is refreshed through WidgetHelper rather than a broadcast, and idling the
        // main looper applies the update.
        WidgetHelper.refreshPrayerReadWidget(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(widget, R.id.tv_today_prayer_count));
        assertEquals("2", text(widget, R.id.tv_total_read_hour));
        assertEquals("15", text(widget, R.id.tv_total_read_minute));
        // Once the prayer is marked, the same button opens free prayer instead.
        opens(true, "FreePrayerActivity", tap(widget, R.id.bt_morning_and_night_prayer));
    }

    @Test
    public void smallWidgetsGoThroughTheSplashUntilAgreedOrWhenTheirFlagSaysSo() throws Exception {
        // Before agreement, both small widgets route through the splash.
        int pray = host.createWidget(SmallPrayWidgetProvider.class, R.layout.widget_small_pray);
        int read = host.createWidget(SmallReadAppWidgetProvider.class, R.layout.widget_small_read);
        opens(true, "MorningAndNightPrayerActivity", tap(pray, R.id.ll_root_item));
        opens(true, "MainActivity", tap(read, R.id.ll_read_item));

        agree(true);
        // The direct open needs agreement and both force flags off together.
        remoteFlag(PrefRemoteConfig.Key_Force_Small_Pray_Widget_Enter_Splash, false);
        remoteFlag(PrefRemoteConfig.Key_Force_Read_Small_Widget_Enter_Splash, false);
        refresh("small_pray", () -> true);
        refresh("small_read", () -> true);
        opens(false, "MorningAndNightPrayerActivity", tap(pray, R.id.ll_root_item));
        opens(false, "MainActivity", tap(read, R.id.ll_read_item));

        // Once prayed, free prayer: forced through the splash by its own flag, which is on at first.
        prayed();
        refresh("small_pray", () -> true);
        // The free-prayer flag still has its starting value, so free prayer goes through the
        // splash even after agreement.
        opens(true, "FreePrayerActivity", tap(pray, R.id.ll_root_item));
        remoteFlag(PrefRemoteConfig.Key_Force_Small_Pray_Widget_Free_Prayer_Enter_Splash, false);
        refresh("small_pray", () -> true);
        opens(false, "FreePrayerActivity", tap(pray, R.id.ll_root_item));
        // Withdrawing agreement brings the splash back, even with every flag off.
        agree(false);
        refresh("small_pray", () -> true);
        opens(true, "FreePrayerActivity", tap(pray, R.id.ll_root_item));
    }

    @Test
    public void tfQuizAsksTheStoredQuestion() throws Exception {
        // Stored index 2 shows question 3, and tapping sends 3 in Key_TFQuiz_Index: the widget
        // works one past the stored index.
        AnalyticsLogger.setTfQuizIndex(2, app);
        int widget = host.createWidget(TFQuizAppWidgetProvider.class, R.layout.tfquiz_wiget);
        assertEquals(ModelTFQuiz.getPopTFQuiz(3).title, text(widget, R.id.txt_result));
        Intent yes = tap(widget, R.id.btn_true);
        opens(true, "QuizActivity", yes);
        assertEquals(3, yes.getIntExtra("Key_TFQuiz_Index", 0));
        // The true button sends answer 0 and the false button sends 1. The default of -1 catches a
        // missing extra.
        assertEquals(0, yes.getIntExtra("Key_TFQuiz_Index_ANSWER", -1));
        assertEquals(1, tap(widget, R.id.btn_false).getIntExtra("Key_TFQuiz_Index_ANSWER", -1));

        // The quiz screen moves the index on and tells the widget.
        AnalyticsLogger.setTfQuizIndex(3, app);
        refresh("tf_quiz", () -> true);
        assertEquals(ModelTFQuiz.getPopTFQuiz(4).title, text(widget, R.id.txt_result));
    }

    // The stored index wraps at the quiz count: after the last question comes the first.
    @Test
    public void tfQuizWrapsToTheFirstQuestionAfterTheLast() {
        // With a count of N, index N would point to question N + 1, which is past the end, so
        // question 1 is shown and sent instead.
        AnalyticsLogger.setTfQuizIndex(ModelTFQuiz.getTFQuizCount(), app);
        int widget = host.createWidget(TFQuizAppWidgetProvider.class, R.layout.tfquiz_wiget);
        assertEquals(ModelTFQuiz.getPopTFQuiz(1).title, text(widget, R.id.txt_result));
        assertEquals(1, tap(widget, R.id.btn_true).getIntExtra("Key_TFQuiz_Index", 0));
    }

    @Test
    public void verseShareShowsTheNextRecommendedVerseEachTime() throws Exception {
        int widget = host.createWidget(VerseShareWidgetProvider.class, R.layout.verseshare_widgetlayout);
        // Each new widget takes the next recommended verse: the first shows entry 0 and the second
        // shows entry 1.
        checkVerse(widget, 0);
        checkVerse(host.createWidget(VerseShareWidgetProvider.class, R.layout.verseshare_widgetlayout), 1);
        // Each instance's tap keeps its own verse: the first still opens the one it shows.
        checkVerse(widget, 0);
        // Polls until the first widget's title leaves entry 0. It then shows entry 2, because the
        // second widget already took entry 1.
        refresh("verse_share", () -> !text(widget, R.id.id_title).equals(title(0)));
        checkVerse(widget, 2);
    }

    static String title(int index) {
        // The index is taken modulo the list size. With 10 verses, for example, index 12 reads
        // entry 2.
        VerseRecommend verse = ModelVerseShare.verseShareData.verse_list.get(index % ModelVerseShare.verseShareData.verse_list.size());
        // The title has the form "Book chapter:verse", using the book name from ModelBible.
        return ModelBible.getBookName(verse.getBook()) + " " + verse.getChapter() + ":" + verse.getVerse();
    }

    void checkVerse(int widget, int index) {
        VerseRecommend verse = ModelVerseShare.verseShareData.verse_list.get(index % ModelVerseShare.verseShareData.verse_list.size());
        assertEquals(title(index), text(widget, R.id.id_title));
        assertEquals(ModelBible.getVerseValue(verse.getBook(), verse.getChapter(), verse.getVerse()), text(widget, R.id.id_summary));
        Intent open = tap(widget, R.id.background_image);
        opens(true, "VerseShareActivity", open);
        // Only the verse number is checked in the tap's extras.
        assertEquals(verse.getVerse(), open.getIntExtra("RECOMMEND_VERSE", 0));
    }

    @Test
    public void removingAWidgetIsRecordedUnderItsKey() {
        // providers and keys are parallel arrays: keys[i] is the analytics key expected for
        // providers[i].
        Class[] providers = {BibleToolWidgetProvider.class, MNPrayerWidgetProvider.class, PlanAppWidgetProvider.class,
                PrayerAndReadAppWidgetProvider.class, SmallPrayWidgetProvider.class, SmallReadAppWidgetProvider.class,
                TFQuizAppWidgetProvider.class, VerseShareWidgetProvider.class};
        String[] keys = {"BIBLE_TOOL", "MN_PRAYER_A_F", "BIBLE_PLAN", "PRAYER_READ", "SMALL_WIDGET_PRAY", "SMALL_WIDGET_READ",
                "BIBLE_QUIZ", "VERSE_SHARE"};
        for (int i = 0; i < providers.length; i++) {
            // The delete broadcast is sent straight to each provider's component with widget id 7.
            // No widget with that id was created on the host.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, providers[i]))
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
            shadowOf(Looper.getMainLooper()).idle();
            // The key serves as the assertion message, so a failure names the provider.
            assertTrue(keys[i], AnalyticsLogger.getLastEventTime(app, keys[i]) > 0);
        }
    }
}
