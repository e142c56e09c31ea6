/*
 * Opens the plan start screen with a plan id and one extra, and checks its text, its day rows, the
 * day and back navigation, and how joining a plan resets or keeps progress. It relies on
 * MainScreenCase for the app, clicks and started-screen names, and on PlanMembership's state to
 * set up joins.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.PlanMembership;

import analytics.AnalyticsLogger;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartPlanActivityTest extends MainScreenCase {

    /**
     * The plan id always travels under e_s_p_a_i_k; the one extra is added as a String or, failing
     * that, as a Boolean, so any other type throws ClassCastException.
     */
    StartPlanActivity open(int plan, String extra, Object value) {
        Intent intent = new Intent(app, StartPlanActivity.class).putExtra("e_s_p_a_i_k", plan);
        intent = value instanceof String ? intent.putExtra(extra, (String) value) : intent.putExtra(extra, (Boolean) value);
        StartPlanActivity activity = Robolectric.buildActivity(StartPlanActivity.class, intent).setup().get();
        // Draining the main looper lets the list lay out, so view holders exist before row() looks
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Works only for positions already laid out; off-screen positions have no view holder.
     */
    static String row(StartPlanActivity activity, int position) {
        View row = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.row_title)).getText().toString();
    }

    @Test
    public void showsPlanAndOpensItsDays() {
        // Joins plan 2 beforehand so its first day shows as read.
        PlanMembership.join(app, 2, 1, 1000L);
        StartPlanActivity activity = open(2, "Key_Enter_From", "Value_Enter_From_Plan_Fragment");
        assertEquals("The Lord Is My Shepherd", activity.titleText.getText().toString());
        assertEquals("Rest in Psalm 23, then hear the Beatitudes.", activity.descText.getText().toString());
        // Entering from the plan tab logs the event E_S_P_F_P_F.
        assertTrue(AnalyticsLogger.events.contains("E_S_P_F_P_F"));
        assertEquals("Day 1 (read)", row(activity, 0));
        assertEquals("Day 2", row(activity, 1));
        // Tapping the second day passes plan 2 and day 2 to the daily plan screen.
        Intent daily = click(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("DailyPlanActivity", name(daily));
        assertEquals(2, daily.getIntExtra("e_d_p_a_i_k", 0));
        assertEquals(2, daily.getIntExtra("e_d_p_a_d_k", 0));

        // entered from outside the app, back lands on the main screen
        activity.onBackPressed();
        assertEquals("MainActivity", name(next()));
    }

    @Test
    public void rejoinAfterUnsubscribe() {
        assertFalse(PlanMembership.isJoined(3));
        // With i_u_t_m_p set, opening plan 3 joins it with no days read.
        open(3, "i_u_t_m_p", true);
        assertTrue(PlanMembership.isJoined(3));
        assertEquals(0, PlanMembership.daysRead(3, app));
        // a plan still joined keeps its days read
        PlanMembership.join(app, 2, 1, 1000L);
        // Reopening plan 2 with the same flag keeps its one day read but refreshes its join time
        // past 1000.
        open(2, "i_u_t_m_p", true);
        assertEquals(1, PlanMembership.daysRead(2, app));
        assertTrue(PlanMembership.joinTime(2) > 1000L);
    }
}
