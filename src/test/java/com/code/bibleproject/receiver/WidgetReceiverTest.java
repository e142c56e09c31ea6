/*
 * Sends broadcasts directly to WidgetReceiver and counts "A_W_S" events. Only the add-success
 * action naming a known widget is reported. A report also stores a positive time under a
 * preference key.
 */
package com.code.bibleproject.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;

import java.util.Collections;

import analytics.AnalyticsLogger;
import prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WidgetReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * setClass makes the intent explicit, so only WidgetReceiver gets it. Idling runs onReceive
     * before the running event count is returned. The choose extra is fixed at 4.
     */
    int added(String action, String widget, int from) {
        app.sendBroadcast(new Intent(action).setClass(app, WidgetReceiver.class)
                .putExtra("WIDGET_ADD_SUCCESS_STR", widget).putExtra("WIDGET_ADD_FROM", from).putExtra("WIDGET_ADD_CHOOSE", 4));
        shadowOf(Looper.getMainLooper()).idle();
        return Collections.frequency(AnalyticsLogger.events, "A_W_S");
    }

    @Test
    public void reportsKnownWidgetsAndKeepsTheResultPageCardTime() {
        // The count is compared to this baseline because the static event list can hold earlier
        // events.
        int before = Collections.frequency(AnalyticsLogger.events, "A_W_S");
        assertEquals(before + 1, added("com.bible.widget.widget_add_success", "MN_PRAYER_A_F", 4));
        // A value above the 0L default shows the receiver wrote a time during this report.
        assertTrue((Long) Prefs.get(app, "f_r_w_r_w_c", "k_r_l_s_r_p_w_c_t", 0L) > 0);
        // An unknown widget or another action sends no event.
        assertEquals(before + 1, added("com.bible.widget.widget_add_success", "CLOCK", 2));
        assertEquals(before + 1, added("com.bible.widget.other", "BIBLE_TOOL", 2));
    }
}
