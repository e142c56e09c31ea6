/*
 * Robolectric check of the theme plan list. THEME_INDEX 1 gives the Comfort and Hope theme with
 * two plans, and the second row's start button starts a plan screen with e_s_p_a_i_k 3 and the
 * find-more-plan entry value.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.code.bibleproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FindMorePlanActivityTest extends MainScreenCase {

    @Test
    public void listsThemePlans() {
        FindMorePlanActivity activity = Robolectric.buildActivity(FindMorePlanActivity.class, new Intent(app, FindMorePlanActivity.class)
                .putExtra("THEME_INDEX", 1)).setup().get();
        assertEquals("Comfort and Hope", ((TextView) activity.findViewById(R.id.tv_find_more_plan_title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_find_more_plan);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds row 1 directly, without laying out the ListView,
        // so its button can be clicked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Blessed Are They", ((TextView) row.findViewById(R.id.tv_find_plan_title)).getText().toString());
        Intent start = click(row.findViewById(R.id.btn_find_plan_start));
        // The extra is 3, not the row position 1.
        assertEquals(3, start.getIntExtra("e_s_p_a_i_k", 0));
        assertEquals("Value_Enter_From_Find_More_Plan", start.getStringExtra("Key_Enter_From"));
    }
}
