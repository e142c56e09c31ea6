/*
 * Tests the my-plans list. The list starts with its empty view; two plans are then joined through
 * PlanMembership, and a pause and resume reload the list. The test checks the row content, the
 * intent from the start button and the create button. Starts are read through
 * MainScreenCase.click, which clears the queue before each click.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.PlanMembership;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyPlanActivityTest extends MainScreenCase {

    @Test
    public void joinedPlansOrEmptyAndCreate() {
        ActivityController<MyPlanActivity> controller = Robolectric.buildActivity(MyPlanActivity.class).setup();
        MyPlanActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        // Plan 3, joined later at 2000, is listed first, which leaves plan 1 in row 1.
        PlanMembership.join(app, 1, 1, 1000L);
        PlanMembership.join(app, 3, 0, 2000L);
        // The list is rebuilt on resume, so the joins show without a new activity.
        controller.pause().resume();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(2, activity.planList.getAdapter().getCount());
        // latest joined first, each with its progress
        View row = activity.planList.getAdapter().getView(1, null, activity.planList);
        assertEquals("In the Beginning", ((TextView) row.findViewById(R.id.tv_find_plan_title)).getText().toString());
        assertEquals("1/2 days", ((TextView) row.findViewById(R.id.tv_find_plan_progress)).getText().toString());
        Intent start = click(row.findViewById(R.id.btn_find_plan_start));
        assertEquals(1, start.getIntExtra("e_s_p_a_i_k", 0));
        assertEquals("Value_Enter_From_My_Plans", start.getStringExtra("Key_Enter_From"));

        assertEquals("ShowAllPlansActivity", name(click(activity.createPlanButton)));
        // Opening the full plan list also finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
