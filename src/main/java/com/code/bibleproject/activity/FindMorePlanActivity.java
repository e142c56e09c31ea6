/*
 * Looks up the theme by the THEME_INDEX extra, 0 when absent, in PlanRepository.categoriesByIndex,
 * shows its name as the title, and lists its plans in the theme's own id order through
 * MultiTypeAdapter type 2.
 */
package com.code.bibleproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.callback.SplashAwareActivity;
import plans.PlanRepository;

/**
 * The plans of one theme (extra "THEME_INDEX", the theme's index).
 */
public class FindMorePlanActivity extends SplashAwareActivity implements View.OnClickListener {
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_more_plan);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.ui_page_bg), true);
        ThemeEntity theme = PlanRepository.categoriesByIndex.get(getIntent().getIntExtra("THEME_INDEX", 0));
        ((TextView) findViewById(R.id.tv_find_more_plan_title)).setText(theme.getThemeName());
        ArrayList<PlanEntry> plans = new ArrayList<>();
        // Each id is resolved with PlanRepository.getPlan, so the list holds one entry per id,
        // duplicates included.
        for (int id : theme.getThemePlans()) {
            plans.add(PlanRepository.getPlan(id));
        }
        adapter = new MultiTypeAdapter(2);
        adapter.context = this;
        adapter.items = plans;
        ((ListView) findViewById(R.id.lv_find_more_plan)).setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Only the back button is registered, so every click here means back.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onExit() {
    }
}
