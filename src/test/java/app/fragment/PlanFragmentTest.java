/*
 * Checks the plans tab at fragment index 3 in three states: with no plan joined, after plans are
 * joined, and offline. Plans are joined through PlanMembership, and the test pauses and resumes
 * the main screen so the tab reflects the new state before it asserts.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MainScreenCase;
import com.facebook.appevents.PlanMembership;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PlanFragmentTest extends MainScreenCase {

    @Test
    public void currentPlanAndThemes() {
        ActivityController<MainActivity> main = main(3);
        PlanFragment plan = (PlanFragment) main.get().fragments.get(3);
        // no plan joined: the way to all plans
        assertEquals(View.GONE, plan.viewCurrentPlan.getVisibility());
        assertEquals("ShowAllPlansActivity", name(click(plan.viewLatestPlan)));
        assertEquals("MyPlanActivity", name(click(plan.getView().findViewById(R.id.btAllPlan))));

        // a theme row: its cards open the plan, its header the theme's plans
        assertEquals(2, plan.planAdapter.getCount());
        View row = plan.planAdapter.getView(1, null, plan.lvPlan);
        assertEquals("Comfort and Hope", ((TextView) row.findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals(2, click(row.findViewById(R.id.fl_theme_card_left)).getIntExtra("e_s_p_a_i_k", 0));
        assertEquals(1, click(row.findViewById(R.id.ll_theme_header)).getIntExtra("THEME_INDEX", -1));

        // the latest joined plan shows with its progress
        PlanMembership.join(app, 3, 0, 1000L);
        // Plan 2 is joined with the later time, 2000 against 1000, so it is the one the tab shows
        // as current.
        PlanMembership.join(app, 2, 1, 2000L);
        main.pause().resume();
        assertEquals(View.VISIBLE, plan.viewCurrentPlan.getVisibility());
        assertEquals("The Lord Is My Shepherd", plan.tvCurrentPlanName.getText().toString());
        assertEquals("1/2 days", plan.tvPlanProgress.getText().toString());
        Intent current = click(plan.viewCurrentPlan);
        assertEquals("StartPlanActivity", name(current));
        assertEquals(2, current.getIntExtra("e_s_p_a_i_k", 0));

        // offline: the tab says so
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.pause().resume();
        assertEquals(app.getString(R.string.download_no_network), ShadowToast.getTextOfLatestToast());
    }
}
