/*
 * Robolectric checks of the daily screen with its month calendar and task rows. Each check stores
 * reminders or day marks first, then opens the screen through DailyScreens.open. It taps calendar
 * cells and rows, then reads the markers' visibility and the intents the rows start, whose DATE_
 * extras name the picked day or today. DailyScreens.clockAt fakes the hour by moving the default
 * time zone. fresh, run before and after each check, restores the zone and drops the cached
 * database instances.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.reminder.ReminderHelper;
import app.versioning.DelegateHolder;
import pages.MonthPage;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DailyCommActivityTest {

    /**
     * Running both before and after keeps a shifted time zone or a cached database instance from
     * reaching the next test class as well as the next test.
     */
    @Before
    @After
    public void fresh() {
        DailyScreens.fresh();
    }

    static DailyCommActivity open() {
        return DailyScreens.open(DailyCommActivity.class, new Intent().putExtra("Key_Enter_From", "Value_Enter_From_Today"));
    }

    /**
     * Calendar.add carries across month ends, so day(-1) on the first of a month gives the
     * previous month's last day, which pick then looks for on that month's page.
     */
    static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    // Taps the day in its month of the calendar.
    static void pick(DailyCommActivity activity, Calendar day) {
        // Only pages whose month equals the zero-based Calendar.MONTH of the day are searched; for
        // any other page the inner condition ends the loop at once.
        for (MonthPage page : activity.calendarView.pages) {
            for (int i = 0; page.month == day.get(Calendar.MONTH) && i < page.adapter.getCount(); i++) {
                // getView with a null convertView builds a fresh cell, so its text is read without
                // a layout pass; a cell counts as the day when its text equals the day number.
                if (((TextView) page.adapter.getView(i, null, page.view)).getText().toString().equals("" + day.get(Calendar.DAY_OF_MONTH))) {
                    page.view.performItemClick(null, i, i);
                }
            }
        }
    }

    /**
     * Returns null when the click started nothing, which the night prayer lock check relies on.
     */
    static Intent press(DailyCommActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theDaysMarksShowAndItsTasksOpenForIt() {
        Calendar today = day(0), yesterday = day(-1);
        // Reminders and yesterday's mark are stored before the screen opens, so its first render
        // shows them.
        ReminderHelper.applyReminder(2, RuntimeEnvironment.getApplication());
        ReminderHelper.applyReminder(6, RuntimeEnvironment.getApplication());
        // Calendar months run from zero, so one is added before the month is handed over;
        // DATE_MONTH below is compared the same way.
        new DelegateHolder(RuntimeEnvironment.getApplication()).updateDayMark(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH), 4);
        DailyCommActivity activity = open();
        assertEquals(View.VISIBLE, activity.doneMarker1.getVisibility());
        assertEquals(View.INVISIBLE, activity.emptyMarker1.getVisibility());
        assertEquals(View.VISIBLE, activity.doneMarker5.getVisibility());
        assertEquals(View.INVISIBLE, activity.doneMarker3.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyMarker4.getVisibility());
        Intent morning = press(activity, R.id.relative_morning_prayer);
        assertEquals(MorningAndNightPrayerActivity.class.getName(), morning.getComponent().getClassName());
        assertEquals(today.get(Calendar.MONTH) + 1, morning.getIntExtra("DATE_MONTH", -1));
        assertTrue(morning.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING", false));

        // The arrows page through the months, the newest last.
        press(activity, R.id.img_right_slide);
        // A right press followed by a left press leaves index 10, and the title shown is that
        // page's title.
        press(activity, R.id.img_left_slide);
        assertEquals(10, activity.calendarView.currentIndex);
        assertEquals(activity.calendarView.pages.get(10).title, activity.titleText.getText().toString());
        pick(activity, yesterday);
        // Picking yesterday repaints the markers for that day: marker 3 now shows done and marker
        // 1 no longer does.
        assertEquals(View.VISIBLE, activity.doneMarker3.getVisibility());
        assertEquals(View.INVISIBLE, activity.doneMarker1.getVisibility());
        // The devotion row opens for the picked day, not for today.
        activity.findViewById(R.id.relative_daily_devotion).performClick();
        Intent devotion = started(activity, DailyDevotionActivity.class);
        assertEquals(yesterday.get(Calendar.MONTH) + 1, devotion.getIntExtra("DATE_MONTH", -1));
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), devotion.getIntExtra("DATE_DAY", -1));
    }

    @Test
    public void tonightsPrayerIsLockedUntilEvening() {
        // clockAt(10) shifts the default time zone so the local time reads 10:30.
        DailyScreens.clockAt(10);
        DailyCommActivity morning = open();
        // A null result means the night prayer row started nothing at that hour.
        assertNull(press(morning, R.id.relative_night_prayer));
        // At 10:30 the night prayer (18:00) opens in 7:29:xx, give or take the test's own time.
        String toast = ShadowToast.getTextOfLatestToast();
        // The pattern needs the unlock_tomorrow_night_prayer text, one space, then 07 with minutes
        // 00 to 39 and any seconds, so a slow run still matches.
        assertTrue(toast, toast.matches(morning.getString(R.string.unlock_tomorrow_night_prayer) + " 07:[0-3]\\d:\\d\\d"));
        pick(morning, day(-1));
        // For a past day the same row opens at once, with that day in DATE_DAY.
        assertEquals(day(-1).get(Calendar.DAY_OF_MONTH), press(morning, R.id.relative_night_prayer).getIntExtra("DATE_DAY", -1));

        // day(0) is computed after the zone change, so it agrees with the screen's date even when
        // the shift moves the date.
        DailyScreens.clockAt(20);
        Intent night = press(open(), R.id.relative_night_prayer);
        assertFalse(night.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING", true));
        assertEquals(day(0).get(Calendar.DAY_OF_MONTH), night.getIntExtra("DATE_DAY", -1));
    }
}
