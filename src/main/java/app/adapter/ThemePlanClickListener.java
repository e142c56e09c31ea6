/*
 * Click listener for one plan card in a theme row. It opens StartPlanActivity for that plan
 * through the owning adapter's context, tagging the entry as coming from the plan fragment.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.plan.entry.PlanEntry;

// A plan card (slot 0 to 3) of a theme row on the plan tab: opens the plan.
public final class ThemePlanClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final PlanEntry plan;
    public final int slot;

    public ThemePlanClickListener(MultiTypeAdapter adapter, PlanEntry plan, int slot) {
        this.adapter = adapter;
        this.plan = plan;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        // adapter.context must be able to start an activity. The plan id goes under the key
        // "e_s_p_a_i_k", which the other plan lists also use.
        adapter.context.startActivity(new Intent(adapter.context, StartPlanActivity.class)
                .putExtra("e_s_p_a_i_k", plan.getId())
                .putExtra("Key_Enter_From", "Value_Enter_From_Plan_Fragment"));
    }
}
