/*
 * Tests the morning and night prayer screen. Each test fixes the clock hour through DailyScreens
 * and opens the screen for today or yesterday through the same launch call the check-in page uses.
 * It then taps the record button and checks the day's marks in the record store, the prayer
 * counters, the button's countdown text, the widget refresh broadcasts and the result page
 * started. DailyScreens.fresh runs both before and after each test, so prayers recorded here do
 * not carry over into other tests.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.facebook.appevents.ClientUtil;
import com.google.android.material.datepicker.DayRecordDao;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.versioning.DelegateHolder;
import entity.DayStatus;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MorningAndNightPrayerActivityTest {

    @Before
    @After
    public void fresh() {
        DailyScreens.fresh();
    }

    // Opens the prayer of today (0) or yesterday (-1) as the check-in screen does.
    static MorningAndNightPrayerActivity open(int dayOffset, boolean morning) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        Activity caller = DailyScreens.caller();
        MorningAndNightPrayerActivity.launch(caller, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), morning, "Value_Enter_From_Daily_Comm");
        return DailyScreens.open(MorningAndNightPrayerActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    static DayStatus marks(MorningAndNightPrayerActivity a) {
        // Reads the day's record through the DAO the holder carries; in these tests count2 rises
        // with morning prayers and count3 with night prayers.
        return ((DayRecordDao) new DelegateHolder(a).payload).getDayStatus(a.prayerYear, a.prayerMonth, a.prayerDay);
    }

    static String button(MorningAndNightPrayerActivity activity) {
        // Idles the main looper first, so the countdown text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.actionText.getText().toString();
    }

    @Test
    public void prayingMarksTheDayAndOpensTheResultPage() {
        // At hour 10 the morning prayer of today is open.
        DailyScreens.clockAt(10);
        MorningAndNightPrayerActivity activity = open(0, true);
        assertEquals(MNPrayerHelper.getConfPrayerItem(activity.prayerYear, activity.prayerMonth, activity.prayerDay, true).prayer,
                activity.prayerLabel.getText().toString());
        activity.recordButton.performClick();
        assertEquals(1, marks(activity).count2);
        assertEquals(0, marks(activity).count3);
        assertEquals(1, ClientUtil.morningPrayerCount(activity));
        assertFalse(activity.recordButton.isEnabled());
        // Prayed at 10:30: the button counts down to the night prayer at 18:00.
        assertTrue(button(activity).matches(activity.getString(R.string.night_prayer) + " 07:[0-3]\\d:\\d\\d"));
        String widgets = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toString();
        // Recording sends both widget refresh broadcasts.
        assertTrue(widgets.contains("com.code.holybible.refresh_mn_prayer_widget"));
        assertTrue(widgets.contains("com.code.holybible.refresh_small_pray_widget"));
        Intent result = started(activity, ResultPageActivity.class);
        assertEquals(activity.prayerDay, result.getIntExtra("DAY", -1));
        assertTrue(result.getBooleanExtra("IS_MORNING", false));
        // The screen finishes as it hands over to the result page for the same day.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPrayedPrayerShowsItsStateWithTheButtonOff() {
        // At hour 20 the night prayer of today is open.
        DailyScreens.clockAt(20);
        MorningAndNightPrayerActivity night = open(0, false);
        night.recordButton.performClick();
        assertEquals(1, marks(night).count3);
        assertEquals(1, ClientUtil.nightPrayerCount(night));
        // Reopened tonight, it counts down to midnight, when the morning prayer opens.
        MorningAndNightPrayerActivity again = open(0, false);
        assertFalse(again.recordButton.isEnabled());
        // The time from 20:30 to midnight is 3:30, so the hours read 03.
        assertTrue(button(again).matches(again.getString(R.string.morning_prayer) + " 03:[0-3]\\d:\\d\\d"));
        // Today's morning prayer stays open even though the night prayer is done.
        assertTrue(open(0, true).recordButton.isEnabled());
        // Yesterday's prayer, once prayed, just says so.
        open(-1, true).recordButton.performClick();
        // Once yesterday's prayer is prayed, the reopened screen shows prayer_done instead of a
        // countdown.
        assertEquals(again.getString(R.string.prayer_done), button(open(-1, true)));
    }
}
