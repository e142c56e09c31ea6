/*
 * Lets the shadow AppWidgetManager accept pin requests, then taps each of eight rows in
 * WidgetListActivity. Each tap must install its matching widget name, and the "A_W_S" event count
 * must grow by one per row. The back button must finish the activity.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.Collections;

import analytics.AnalyticsLogger;
import app.widget2.WidgetHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WidgetListActivityTest {

    @Test
    public void eachRowPinsItsWidgetAndTheAddIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this flag, the shadow reports that pinning is not supported.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        WidgetListActivity activity = Robolectric.buildActivity(WidgetListActivity.class).setup().get();
        // AnalyticsLogger.events is static and may hold events from earlier work, so the test
        // compares against this baseline.
        int added = Collections.frequency(AnalyticsLogger.events, "A_W_S");
        // rows and widgets are parallel arrays: tapping rows[i] must install widgets[i].
        int[] rows = {R.id.recommend_verse_widget, R.id.light_widget, R.id.middle_widget, R.id.dark_widget,
                R.id.transparent_widget, R.id.reminder_widget, R.id.verse_share_widget, R.id.read_bible_widget};
        String[] widgets = {"VERSE_SHARE", "PRAYER_READ", "BIBLE_PLAN", "BIBLE_QUIZ", "BIBLE_TOOL", "MN_PRAYER_A_F",
                "SMALL_WIDGET_PRAY", "SMALL_WIDGET_READ"};
        for (int i = 0; i < rows.length; i++) {
            // Checking "not installed" first shows that the later true comes from this tap.
            assertFalse(widgets[i], WidgetHelper.isWidgetInstalled(app, widgets[i]));
            // The six style rows have an add button; the two small-widget rows are tapped as a whole.
            (i < 6 ? activity.findViewById(rows[i]).findViewById(R.id.fl_add) : activity.findViewById(rows[i])).performClick();
            // Idling runs the pin callback and the broadcast that follows on the main looper
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(widgets[i], WidgetHelper.isWidgetInstalled(app, widgets[i]));
        }
        // The launcher's answer reaches WidgetReceiver, which reports every add.
        assertEquals(added + rows.length, Collections.frequency(AnalyticsLogger.events, "A_W_S"));

        // The back button finishes the screen.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
