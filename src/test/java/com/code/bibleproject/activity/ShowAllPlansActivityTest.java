/*
 * Checks that the all-plans list shows every plan under each theme, so a plan in two themes
 * appears twice, and that a row opens the plan's start screen. The entry source passed in is
 * replaced by one naming this list.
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

public class ShowAllPlansActivityTest extends MainScreenCase {

    @Test
    public void listsThemesPlansAndOpensOne() {
        // The incoming entry source is "Today", and the intent this screen starts must not pass it
        // on.
        ShowAllPlansActivity activity = Robolectric.buildActivity(ShowAllPlansActivity.class, new Intent(app, ShowAllPlansActivity.class)
                .putExtra("Key_Enter_From", "Value_Enter_From_Today")).setup().get();
        ListView list = activity.findViewById(R.id.all_plans_list);
        // theme by theme: plan 2 is in both themes
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Blessed Are They", ((TextView) row.findViewById(R.id.tv_find_plan_title)).getText().toString());
        Intent start = click(row.findViewById(R.id.ll_find_plan_detail));
        assertEquals("StartPlanActivity", name(start));
        // Row 3 is plan 3. The start intent carries that id and sets the source to "All_Plans",
        // replacing the incoming value.
        assertEquals(3, start.getIntExtra("e_s_p_a_i_k", 0));
        assertEquals("Value_Enter_From_All_Plans", start.getStringExtra("Key_Enter_From"));
    }
}
