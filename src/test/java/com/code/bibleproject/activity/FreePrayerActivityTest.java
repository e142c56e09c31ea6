/*
 * Robolectric check of the free prayer screen. The activity is resumed but not yet made visible.
 * Back is ignored, and the prayer button counts one prayer in prefs however often it is tapped.
 * Once visible, pray drives the animation to its end, which writes today's usedCount, starts the
 * result page and finishes the screen. A second prayer on the same day raises usedCount to 2.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.google.android.material.datepicker.DayRecordDao;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import chat.ChatAction;
import config.ConfigProvider;
import date.DateKey;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FreePrayerActivityTest {

    @Before
    public void fresh() {
        DailyScreens.fresh();
    }

    /**
     * Reads usedCount from today's free prayer row through ChatAction's dao, cast to DayRecordDao.
     */
    static int todaysPrayers(FreePrayerActivity activity) {
        DateKey today = ConfigProvider.today();
        return ((DayRecordDao) new ChatAction(activity).dao).getFreePrayer(today.year, today.month, today.day).usedCount;
    }

    // The animation loads on a worker thread; then the bar fills as the looper runs.
    static void pray(FreePrayerActivity activity) throws InterruptedException {
        // At most 50 rounds: about five seconds of real waiting for the worker thread and up to
        // fifty seconds of looper time, ending as soon as prayerFinished is set.
        for (int i = 0; i < 50 && !activity.prayerFinished; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void aFinishedPrayerIsRecordedAndOpensTheResultPage() throws InterruptedException {
        // The controller stops at resume so that visible() can be called later, just before the
        // prayer runs.
        ActivityController<FreePrayerActivity> controller = Robolectric.buildActivity(FreePrayerActivity.class,
                new Intent().putExtra("Key_Enter_From", "Value_Enter_From_Today")).create().start().resume();
        FreePrayerActivity activity = controller.get();
        // Back does nothing while praying; Amen counts the prayer once.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.prayerButton.performClick();
        // The second tap leaves the count at 1.
        activity.prayerButton.performClick();
        assertEquals(1, (int) Prefs.get(activity, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_FREE_PRAYER_COUNT", 0));
        assertEquals(activity.getString(R.string.str_prayer_over), activity.countText.getText().toString());

        controller.visible();
        pray(activity);
        assertTrue(activity.prayerFinished);
        assertEquals(1, todaysPrayers(activity));
        assertEquals("Value_Enter_From_FREE_Prayer", started(activity, ResultPageActivity.class).getStringExtra("Key_Enter_From"));
        assertTrue(activity.isFinishing());
        // A second prayer the same day counts on the day's row.
        pray(Robolectric.buildActivity(FreePrayerActivity.class).setup().get());
        assertEquals(2, todaysPrayers(activity));
    }
}
