/*
 * Lists every plan found in all themes. onCreate logs an analytics event that depends on where the
 * user came from. It then collects plan ids from each ThemeEntity in theme order, looks each id up
 * in PlanRepository, and hands the result to a PlanListAdapter drawn at half scale. The only click
 * handled is the back header.
 */
package com.code.bibleproject.activity;

import analytics.AnalyticsLogger;

import plans.PlanRepository;

import app.callback.SplashAwareActivity;

import app.adapter.PlanListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowAllPlansActivity extends SplashAwareActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate; the adapter receives this same list reference.
     */
    public final ArrayList<PlanEntry> plans = new ArrayList<>();
    public PlanListAdapter planAdapter;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.plan_header_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plans);
        Intent intent = getIntent();
        // Objects.equals accepts a null extra, so a missing or unknown source logs nothing.
        if (intent != null) {
            String from = intent.getStringExtra("Key_Enter_From");
            if (Objects.equals(from, "Value_Enter_From_My_Plans")) {
                AnalyticsLogger.logEvent(this, "E_A_P_F_M_P", null);
            } else if (Objects.equals(from, "Value_Enter_From_My_Latest_Plan")) {
                AnalyticsLogger.logEvent(this, "E_A_P_F_P_F", null);
            } else if (Objects.equals(from, "Value_Enter_From_Today")) {
                AnalyticsLogger.logEvent(this, "E_A_P_F_T", null);
            }
        }

        List<ThemeEntity> themes = PlanRepository.getThemes();
        List<Integer> allPlanIds = new ArrayList<>();
        for (ThemeEntity theme: themes) {
            // Ids keep theme order; an id listed in two themes appears twice, and its plan is
            // added twice.
            allPlanIds.addAll(theme.getThemePlans());
        }
        for (int id: allPlanIds) {
            plans.add(PlanRepository.getPlan(id));
        }
        planAdapter = new PlanListAdapter();
        // The adapter is configured through its fields before it is attached to the ListView
        // below.
        planAdapter.scale = 0.5f;
        planAdapter.activity = this;
        planAdapter.plans = plans;
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.all_plans_bg), true);
        TextView title = (TextView) findViewById(R.id.all_plans_title);
        title.setText(R.string.find_more_plans);
        RelativeLayout back = (RelativeLayout) findViewById(R.id.plan_header_back);
        back.setOnClickListener(this);
        ListView planList = (ListView) findViewById(R.id.all_plans_list);
        planList.setAdapter(planAdapter);

    }

    @Override
    public final void onExit() {

    }
}
