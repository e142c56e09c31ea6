/*
 * Checks the tab at fragment index 0. Each card opens its screen, daily progress follows the marks
 * stored for today, and the notification prompt is rate-limited. The reading card reuses the
 * single-task main screen, and the plan widget card hides when only one plan exists. Most checks
 * click a view and compare the started intent's class through the inherited helpers.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MainScreenCase;
import com.code.bibleproject.plan.entry.PlanEntry;

import java.util.List;

import analytics.AnalyticsLogger;
import plans.PlanRepository;
import prefs.Prefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TodayFragmentTest extends MainScreenCase {

    static TodayFragment today(ActivityController<MainActivity> main) {
        return (TodayFragment) main.get().fragments.get(0);
    }

    String opens(TodayFragment today, int id) {
        return name(click(today.getView().findViewById(id)));
    }

    @Test
    public void cardsOpenTheirScreens() {
        TodayFragment today = today(main(0));
        assertTrue(today.prayerVerseText.getText().length() > 0);
        assertEquals(View.VISIBLE, today.vipCard.getVisibility());
        assertEquals("DailyDevotionActivity", opens(today, R.id.frag_today_devotion_item));
        assertEquals("MorningAndNightPrayerActivity", opens(today, R.id.frag_today_prayer_item));
        assertEquals("MyPrayersActivity", opens(today, R.id.frag_today_my_prayers));
        assertEquals("DailyCommActivity", opens(today, R.id.frag_today_daily_comm));
        assertEquals("ChatActivity", opens(today, R.id.frag_today_chat_image));
        assertEquals("VIPActivity", opens(today, R.id.item_btn_get_vip));
        assertEquals("StoryActivity", opens(today, R.id.item_story_0));
        // The quiz card opens the main screen at pager position 2 rather than a screen of its own.
        assertEquals(2, click(today.getView().findViewById(R.id.frag_today_quiz)).getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));

        // the widget card offers the tool widget
        assertEquals(View.VISIBLE, today.widgetCardView.getVisibility());
        // Without a stored choice, the widget card shows title 6.
        assertEquals(app.getString(R.string.widget_card_title_6), today.widgetTitleText.getText().toString());
        AnalyticsLogger.events.clear();
        today.widgetClickView.performClick();
        assertTrue(AnalyticsLogger.events.contains("C_W_A_B"));

        // the true/false card: "true" carries answer 1, and the next card comes up
        int index = AnalyticsLogger.getTfQuizIndex(app);
        Intent quiz = click(today.quizOptionB);
        assertEquals("QuizActivity", name(quiz));
        assertEquals(index + 1, quiz.getIntExtra("Key_TFQuiz_Index", 0));
        assertEquals(1, quiz.getIntExtra("Key_TFQuiz_Index_ANSWER", -1));
        assertEquals(index + 1, AnalyticsLogger.getTfQuizIndex(app));
    }

    @Test
    public void progressAndPrayerFollowTodaysMarks() {
        ActivityController<MainActivity> main = main(0);
        TodayFragment today = today(main);
        assertEquals(0, today.progressBar.getProgress());

        // both prayers, the devotion and the reading: 4 of 5 steps, and the prayer card turns to free prayer
        markToday(2, 3, 4, 5);
        main.pause().resume();
        assertEquals(80, today.progressBar.getProgress());
        assertEquals(app.getString(R.string.today_prayer_time_2), today.prayerStatusText.getText().toString());
        assertEquals("FreePrayerActivity", opens(today, R.id.frag_today_prayer_item));
        markToday(6);
        main.pause().resume();
        assertEquals(100, today.progressBar.getProgress());
    }

    @Test
    public void notificationPromptAtMostEvery48Hours() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<MainActivity> main = main(0);
        markToday(4);
        // Draining the intents started so far leaves only those started by the next resume to be
        // counted.
        while (next() != null) {
        }
        main.pause().resume();
        int prompts = 0;
        for (Intent intent; (intent = next()) != null; ) {
            prompts += name(intent).equals("NotifyPermissionActivity") ? 1 : 0;
        }
        // The first resume with notifications off prompts exactly once, and the next resume
        // prompts no more.
        assertEquals(1, prompts);
        main.pause().resume();
        assertNull(next());
    }

    // MainActivity is single-task: Reading hands its intent to the open main screen, which turns to the Bible tab
    @Test
    public void readingReusesTheMainScreen() throws PackageManager.NameNotFoundException {
        ActivityController<MainActivity> main = main(0);
        Intent reading = click(today(main).getView().findViewById(R.id.frag_today_reading));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(reading.getComponent(), 0).launchMode);
        // Handing the intent to the existing controller mirrors single-task delivery, and the
        // screen turns its pager to 1.
        main.newIntent(reading);
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
    }

    // With no plan joined the plan card draws two plans from the catalogue: a one-plan catalogue hides it.
    @Test
    public void planCardHidesWhenTheCatalogueHasNoSecondPlan() {
        // With 3 stored under this key, the widget card shows title 3.
        Prefs.put(app, "f_r_s_t_p_w_c", "k_f_r_s_t_w_c_n", 3, 0);
        ActivityController<MainActivity> main = main(0);
        TodayFragment today = today(main);
        assertEquals(app.getString(R.string.widget_card_title_3), today.widgetTitleText.getText().toString());
        List<PlanEntry> plans = PlanRepository.currentPlan.plansList;
        // The catalogue is static and shared, so the one-plan sublist is restored in finally
        // whatever the assertion does.
        PlanRepository.currentPlan.plansList = plans.subList(0, 1);
        try {
            main.pause().resume();
            assertEquals(View.GONE, today.widgetCardView.getVisibility());
        } finally {
            PlanRepository.currentPlan.plansList = plans;
        }
    }
}
