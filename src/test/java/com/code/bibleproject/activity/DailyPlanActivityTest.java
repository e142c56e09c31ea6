/*
 * Robolectric check of one day of a reading plan. Opened with e_d_p_a_i_k 2 and e_d_p_a_d_k 1, the
 * screen shows that plan's day 1 with six verses. Its done button joins plan 2, records one day
 * read, starts PlanResultActivity and finishes the screen.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.PlanMembership;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DailyPlanActivityTest extends MainScreenCase {

    @Test
    public void doneJoinsPlanAndOpensResult() {
        DailyPlanActivity activity = Robolectric.buildActivity(DailyPlanActivity.class, new Intent(app, DailyPlanActivity.class)
                .putExtra("e_d_p_a_i_k", 2).putExtra("e_d_p_a_d_k", 1)).setup().get();
        assertEquals("The Lord Is My Shepherd - Day 1", ((TextView) activity.findViewById(R.id.tv_daily_plan_title)).getText().toString());
        // Psalm 23:1-6
        assertEquals(6, ((ListView) activity.findViewById(R.id.lv_daily_plan)).getAdapter().getCount());
        // click and name come from MainScreenCase; click returns the intent the tap started.
        Intent result = click(activity.findViewById(R.id.btn_daily_plan_done));
        assertTrue(PlanMembership.isJoined(2));
        assertEquals(1, PlanMembership.daysRead(2, app));
        assertEquals("PlanResultActivity", name(result));
        // e_p_r_a_i_k carries the same 2 passed in as e_d_p_a_i_k, and e_p_r_a_f_d_k the day 1.
        assertEquals(2, result.getIntExtra("e_p_r_a_i_k", 0));
        assertEquals(1, result.getIntExtra("e_p_r_a_f_d_k", 0));
        assertEquals(2, result.getIntExtra("e_p_r_a_t_d_k", 0));
        assertTrue(activity.isFinishing());
    }
}
