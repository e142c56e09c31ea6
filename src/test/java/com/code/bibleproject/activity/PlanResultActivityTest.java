/*
 * Checks the screen shown after a reading-plan day is finished. open() passes the day just
 * completed and the plan's total days as extras. The first test stops one day short of the end:
 * the title, bar and percentage follow day/total, and the plan button starts the next day and
 * closes the screen. The second finishes the last day: the bar is full, a widget card is shown
 * whose click is logged, and the plan button leads to the main screen's pager.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.R;

import analytics.AnalyticsLogger;
import prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlanResultActivityTest extends MainScreenCase {

    /**
     * Builds the activity through create, start and resume. The extras are a fixed 2 under
     * e_p_r_a_i_k, the finished day under e_p_r_a_f_d_k and the total days under e_p_r_a_t_d_k.
     */
    PlanResultActivity open(int day, int total) {
        return Robolectric.buildActivity(PlanResultActivity.class, new Intent(app, PlanResultActivity.class)
                .putExtra("e_p_r_a_i_k", 2).putExtra("e_p_r_a_f_d_k", day).putExtra("e_p_r_a_t_d_k", total)).setup().get();
    }

    @Test
    public void dayDoneGoesOnToNextDay() {
        PlanResultActivity activity = open(1, 2);
        assertEquals(activity.getString(R.string.lbl_plan_day_not_complete), activity.titleView.getText().toString());
        // Day 1 of 2 gives 1 * 100 / 2 = 50 on the bar and "50%" in the text.
        assertEquals(50, activity.progressBar.getProgress());
        assertEquals("50%", activity.progressTextView.getText().toString());
        Intent next = click(activity.planButton);
        assertEquals("DailyPlanActivity", name(next));
        // The next screen gets the same 2 that was passed under e_p_r_a_i_k, and day 2, which is
        // the finished day plus one.
        assertEquals(2, next.getIntExtra("e_d_p_a_i_k", 0));
        assertEquals(2, next.getIntExtra("e_d_p_a_d_k", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void planDoneGoesToPlanTabAndOffersWidget() {
        // the widget card waits for the remote delay after install
        Prefs.put(app, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", System.currentTimeMillis() - 3600000L, 0L);
        // The install time is set 3600000 ms (one hour) back before the screen is built, so its
        // cards see that wait as already passed.
        PlanResultActivity activity = open(2, 2);
        assertEquals(activity.getString(R.string.lbl_plan_day_complete), activity.titleView.getText().toString());
        assertEquals(100, activity.progressBar.getProgress());
        View widget = activity.findViewById(R.id.v_result_top_widget);
        assertEquals(View.VISIBLE, widget.getVisibility());
        widget.performClick();
        assertTrue(AnalyticsLogger.events.contains("C_W_A_B"));
        // The plan button's intent must carry pager position 3; -1 as the default makes a missing
        // extra fail the check.
        assertEquals(3, click(activity.planButton).getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));
    }
}
