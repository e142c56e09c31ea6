/*
 * Lists the user's reading plans and rebuilds the list adapter on every onResume, so the list
 * reflects the repository each time the screen returns. When there are no plans it shows an empty
 * view instead. The create button opens ShowAllPlansActivity and closes this screen.
 */
package com.code.bibleproject.activity;

import plans.PlanRepository;

import app.adapter.PlanListAdapter;
import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyPlanActivity extends SplashAwareActivity
        implements View.OnClickListener {
    public View emptyView;
    public ListView planList;
    public ArrayList plans;
    public View createPlanButton;

    @Override
    public final void onExit() {
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_plan_back:
                super.onBackPressed();
                break;
            // finish() removes this screen, so the plan catalogue replaces it rather than stacking
            // on top of it.
            case R.id.my_plan_create:
                Intent intent = new Intent(this, ShowAllPlansActivity.class);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_My_Plans");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_plan);
        AppUtil.setStatusBarColor(this, getResources().
                getColor(R.color.text_primary), true);
        planList = (ListView) findViewById(R.id.my_plan_list);
        ImageView backButton = (ImageView) findViewById(R.id.my_plan_back_icon);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.my_plan_back);
        backBtn.setOnClickListener(this);
        emptyView = findViewById(R.id.my_plan_empty);
        createPlanButton = findViewById(R.id.my_plan_create);
        createPlanButton.setOnClickListener(this);
    }

    /**
     * Reloads from PlanRepository on each resume rather than once in onCreate. A new adapter is
     * built around the fresh list and given this activity directly, because get() on the new
     * WeakReference returns it at once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ArrayList loaded = PlanRepository.loadPlans(this);
        plans = loaded;
        PlanListAdapter adapter = new PlanListAdapter();
        adapter.activity = this;
        adapter.plans = plans;
        adapter.activityRef = new WeakReference<>(this).get();
        planList.setAdapter(adapter);

        // Exactly one of the empty view and the list is visible: an empty result shows the
        // placeholder, anything else shows the list.
        if (plans.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            planList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            planList.setVisibility(View.VISIBLE);
        }
    }
}
