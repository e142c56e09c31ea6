/*
 * Checks the tab at fragment index 4. Each link row opens its screen, the share row builds a
 * chooser, and the progress row opens the reading tab. The week row places today's progress
 * according to the locale's first day of the week. Marks stored for today fill the progress
 * circle, and the header's hours and minutes come from the day's stored reading and open times.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainScreenCase;

import logging.AppLog;
import prefs.Prefs;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

public class HomeFragmentTest extends MainScreenCase {

    @Test
    public void linksAndWeekRow() {
        // Two marks for today, which the week row shows as 40 on today's circle.
        markToday(2, 4);
        HomeFragment home = (HomeFragment) main(4).get().fragments.get(4);
        int[] ids = {R.id.llNote, R.id.llBookmark, R.id.llMeAbout, R.id.llMeFeedback, R.id.llHighLight, R.id.llMyPrayers,
                R.id.llMeRead, R.id.llContinuousStudy, R.id.llMeStudyTime, R.id.llMePlan, R.id.llMeVip, R.id.llFloatCommonSwitch};
        String[] screens = {"Note", "Bookmarks", "Setting", "Feedback", "Highlight", "MyPrayersCollection",
                "Favorites", "DailyComm", "StudyTime", "Collection", "VIP", "WidgetList"};
        // The id and screen-name arrays are paired by position, and each click returns the intent
        // it started.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i] + "Activity", name(click(home.getView().findViewById(ids[i]))));
        }
        Intent share = click(home.getView().findViewById(R.id.llShareToFriend));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // %3D and %26 are the URL-encoded = and &, so the referrer travels inside one parameter.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=" + app.getPackageName() + "&referrer=utm_source%3Dmain%26utm_medium%3Dme_share"));

        // nothing read yet: progress opens the read tab
        assertEquals(View.VISIBLE, home.llNoProgress.getVisibility());
        // Extra value 1 selects the reading tab.
        assertEquals(1, click(home.getView().findViewById(R.id.llMeProgress)).getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));

        // today's two marks fill today's circle to 40
        Calendar calendar = Calendar.getInstance();
        // Example with a Sunday-first calendar: a Wednesday gives (4 − 1 + 7) % 7 = 3, the fourth
        // circle.
        int today = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        assertEquals(View.VISIBLE, home.weekProgresses[today].getVisibility());
        assertEquals(40, home.weekProgresses[today].progress);
    }

    // a week that starts on Monday: the labels start there too, over the days they show
    @Test
    public void weekLabelsFollowTheLocalesFirstDay() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            markToday(2, 4);
            HomeFragment home = (HomeFragment) main(4).get().fragments.get(4);
            int[] names = {R.string.week_sun, R.string.week_mon, R.string.week_tue, R.string.week_wed,
                    R.string.week_thu, R.string.week_fri, R.string.week_sat};
            int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // With Monday first, (dayOfWeek + 5) % 7 maps Monday (2) to slot 0 and Sunday (1) to
            // slot 6.
            int today = (dayOfWeek + 5) % 7;
            assertEquals(app.getString(R.string.week_mon), label(home, 0));
            assertEquals(app.getString(R.string.week_sun), label(home, 6));
            // The names array is indexed by DAY_OF_WEEK − 1, so today's label must sit at today's
            // slot.
            assertEquals(app.getString(names[dayOfWeek - 1]), label(home, today));
            assertEquals(40, home.weekProgresses[today].progress);
        } finally {
            // Restoring the default keeps the locale from leaking into other tests.
            Locale.setDefault(before);
        }
    }

    private static String label(HomeFragment home, int slot) {
        return ((TextView) home.weekViews[slot].findViewById(R.id.homeWeekTitleTv)).getText().toString();
    }

    // the default state: no overlay permission; the header sums today's reading and open time
    @Test
    public void studyTimeWithoutOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        Prefs.put(app, "r_r_s_t_f", AppLog.dayKey(), 75 * 60000L, 0L);
        Prefs.put(app, "r_o_s_t_f", AppLog.dayKey(), 50 * 60000L, 0L);
        HomeFragment home = (HomeFragment) main(4).get().fragments.get(4);
        assertEquals(View.VISIBLE, home.viewFloatWindowNotice.getVisibility());
        // Traced: 75 minutes of reading plus 50 of open time is 125 minutes, shown as 2 hours and
        // 5 minutes.
        assertEquals("2", home.tvStudyHours.getText().toString());
        assertEquals("5", home.tvStudyMinutes.getText().toString());
    }
}
