/*
 * Builds one day's reading from the plan id and day in the intent, both defaulting to 1: every
 * plan item for that day contributes verses of its book and chapter, and MultiTypeAdapter type 1
 * lists them. Done records progress through PlanMembership, refreshes the plan widget, and hands
 * the plan id, this day and the plan's total days to PlanResultActivity before closing.
 */
package com.code.bibleproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.PlanItem;
import com.facebook.appevents.PlanMembership;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.callback.SplashAwareActivity;
import app.widget2.WidgetHelper;
import plans.PlanRepository;

/**
 * One day of a plan: its verses, and "done", which joins the plan if needed, counts the day as
 * read and opens the plan result.
 */
public class DailyPlanActivity extends SplashAwareActivity implements View.OnClickListener {
    public PlanEntry plan;
    public int day;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_plan);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.ui_page_bg), true);
        plan = PlanRepository.getPlan(getIntent().getIntExtra("e_d_p_a_i_k", 1));
        day = getIntent().getIntExtra("e_d_p_a_d_k", 1);
        ((TextView) findViewById(R.id.tv_daily_plan_title)).setText(plan.getTitle() + " - " + getString(R.string.plan_day, day));
        ArrayList<BibleEntity> verses = new ArrayList<>();
        for (PlanItem item : plan.getPlanData()) {
            if (item.day != day) {
                continue;
            }
            for (BibleEntity verse : ModelBible.getVerseListByBookAndChapter(item.book, item.chapter)) {
                // Chapter category 1 takes the whole chapter; otherwise only verses from
                // startVerse to endVerse, both inclusive, so a range of 3 to 5 keeps verses 3, 4
                // and 5.
                if (item.getChapterCategory() == 1 || (verse.getVerse() >= item.startVerse && verse.getVerse() <= item.endVerse)) {
                    verses.add(verse);
                }
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        adapter.context = this;
        adapter.items = verses;
        ((ListView) findViewById(R.id.lv_daily_plan)).setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_daily_plan_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other click is the done button, the only other view with this listener.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
            return;
        }
        int id = plan.getId();
        // The days-read value never goes down: with 5 days read, finishing day 3 still stores 5.
        // An existing join keeps its original join time; a first join is stamped now.
        PlanMembership.join(this, id, Math.max(day, PlanMembership.daysRead(id, this)), PlanMembership.isJoined(id) ? PlanMembership.joinTime(id) : System.currentTimeMillis());
        WidgetHelper.refreshPlanWidget(this);
        startActivity(new Intent(this, PlanResultActivity.class)
                .putExtra("e_p_r_a_i_k", id)
                .putExtra("e_p_r_a_f_d_k", day)
                .putExtra("e_p_r_a_t_d_k", plan.getTotalDays()));
        finish();
    }

    @Override
    public final void onExit() {
    }
}
