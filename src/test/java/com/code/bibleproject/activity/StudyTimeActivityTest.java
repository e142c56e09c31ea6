/*
 * Seeds daily minute counts into two preference files, keyed by a yyyyMMdd day string, and opens
 * StudyTimeActivity. It then checks that the day, week and month tabs each show the sum across
 * both files. The `app` context comes from MainScreenCase.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StudyTimeActivityTest extends MainScreenCase {

    void minutes(String file, int daysAgo, long minutes) {
        // The long literal makes the day offset a long product, so it does not overflow int. The
        // day key is formatted in the default time zone.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis() - daysAgo * 86400000L);
        Prefs.put(app, file, day, minutes * 60000L, 0L);
    }

    @Test
    public void dayWeekAndMonthTotals() {
        minutes("r_o_s_t_f", 0, 20);
        minutes("r_r_s_t_f", 0, 10);
        minutes("r_r_s_t_f", 3, 60);
        minutes("r_o_s_t_f", 20, 100);
        StudyTimeActivity activity = Robolectric.setupActivity(StudyTimeActivity.class);
        assertEquals(3, activity.tabLayout.getTabCount());
        // Worked totals: the day tab has 20 + 10 = 30. The week tab adds the 60 from three days
        // ago, giving 90. The month tab adds the 100 from twenty days ago, giving 190.
        String[] totals = {"30 min", "90 min", "190 min"};
        for (int tab = 0; tab < 3; tab++) {
            activity.tabLayout.getTabAt(tab).select();
            // Idling the main looper lets the selected tab's fragment build its view before its
            // text is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(totals[tab], ((TextView) ((Fragment) activity.fragments.get(tab)).getView()).getText().toString());
        }
    }
}
