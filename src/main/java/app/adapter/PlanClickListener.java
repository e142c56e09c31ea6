package app.adapter;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.plan.entry.PlanEntry;

// A plan row of the find-more list: its detail area (kind 0) and its button (kind 1) open the plan.
public final class PlanClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final PlanEntry plan;
    public final int kind;

    public PlanClickListener(MultiTypeAdapter adapter, PlanEntry plan, int kind) {
        this.adapter = adapter;
        this.plan = plan;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, StartPlanActivity.class).putExtra("e_s_p_a_i_k", plan.getId())
                .putExtra("Key_Enter_From", "Value_Enter_From_Find_More_Plan"));
    }
}
