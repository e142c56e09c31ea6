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

import com.facebook.appevents.n_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lists the saved plans, or shows the empty view when there are none.
 */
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
            case 2131362414:
                super.onBackPressed();
                break;
            // Creating a plan goes through ShowAllPlansActivity, and this screen closes.
            case 2131362423:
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
        this.setContentView(2131558460);
        n_2.z(this, getResources().
                getColor(2131100920), true);
        planList = (ListView) findViewById(2131363088);
        ImageView backButton = (ImageView) findViewById(2131362415);
        RelativeLayout backBtn = (RelativeLayout) findViewById(2131362414);
        backBtn.setOnClickListener(this);
        emptyView = findViewById(2131363084);
        createPlanButton = findViewById(2131362423);
        createPlanButton.setOnClickListener(this);
    }

    /**
     * Plans are reloaded and the adapter is rebuilt on every resume, so changes made elsewhere
     * show on return. loadPlans must not return null, because isEmpty is called on the result.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ArrayList loaded = PlanRepository.loadPlans(this);
        plans = loaded;
        PlanListAdapter adapter = new PlanListAdapter();
        adapter.activity = this;
        adapter.plans = plans;
        // get() is called at once, so activityRef receives this activity itself.
        adapter.activityRef = (MyPlanActivity) new WeakReference<>(this).get();
        planList.setAdapter(adapter);

        if (plans.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            planList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            planList.setVisibility(View.VISIBLE);
        }
    }
}
