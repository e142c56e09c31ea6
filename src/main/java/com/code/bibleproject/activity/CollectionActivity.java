/*
 * Lists the titles of the plans PlanRepository reports as joined, in that order, through
 * SavedListActivity.
 */
package com.code.bibleproject.activity;

import android.content.Intent;
import android.os.Bundle;

import com.code.bibleproject.R;
import com.code.bibleproject.plan.entry.PlanEntry;

import java.util.ArrayList;

import plans.PlanRepository;

// The plans the user has joined; a tap opens the plan.
public class CollectionActivity extends SavedListActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<PlanEntry> plans = PlanRepository.getJoinedPlans(this);
        ArrayList<String> titles = new ArrayList<>();
        for (PlanEntry plan : plans) {
            titles.add(plan.getTitle());
        }
        // titles and plans share their order, so the tapped row's position picks the matching
        // plan, whose id goes to StartPlanActivity with the Me tab as entry source.
        showList(R.string.me_collection, titles, (parent, view, position, id) -> startActivity(
                new Intent(this, StartPlanActivity.class).putExtra("e_s_p_a_i_k", plans.get(position).getId())
                        .putExtra("Key_Enter_From", "Value_Enter_From_Me")));
    }
}
