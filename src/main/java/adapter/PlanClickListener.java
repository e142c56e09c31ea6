/*
 * On a tap, starts StartPlanActivity from the Today fragment's context. The plan id goes under
 * e_s_p_a_i_k, along with an entry-source extra naming the Today screen.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.StartPlanActivity;

import app.fragment.TodayFragment;

// Opens the plan of a Today card.
public final class PlanClickListener implements View.OnClickListener {
    public final int planId;
    public final int kind;
    public final TodayFragment fragment;

    public PlanClickListener(int planId, int kind, TodayFragment fragment) {
        this.planId = planId;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind is stored but does not change the intent, so every card opens the same screen for
        // its own plan.
        fragment.startActivity(new Intent(fragment.getContext(), StartPlanActivity.class)
                .putExtra("e_s_p_a_i_k", planId)
                .putExtra("Key_Enter_From", "Value_Enter_From_Today"));
    }
}
