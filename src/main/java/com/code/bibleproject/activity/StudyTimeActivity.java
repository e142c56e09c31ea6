/*
 * Shows three study tabs in a ViewPager2 linked to a TabLayout, with a back button. Swiping is
 * disabled, so pages change only when a tab is tapped.
 */
package com.code.bibleproject.activity;

import com.google.android.material.tabs.TabLayoutMediator;

import strategy.TabConfigurator;

import app.callback.BiblePagerAdapter;
import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import study.StudyTabFragmentOne;
import study.StudyTabFragmentThree;
import study.StudyTabFragmentTwo;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class StudyTimeActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int DEFAULT_TAB = 0;

    public FrameLayout backButton;
    /**
     * Raw list of the three tab fragments in tab order. The pager adapter is built separately with
     * a count of 3.
     */
    public ArrayList fragments;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final void onExit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_time);
        fragments = new ArrayList();
        fragments.add(new StudyTabFragmentOne());
        fragments.add(new StudyTabFragmentTwo());
        fragments.add(new StudyTabFragmentThree());
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_color), true);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // A limit of 2 keeps all three pages alive once created, whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new BiblePagerAdapter(this, this, 3));
        viewPager.setUserInputEnabled(false);
        // The true argument enables auto refresh, so the tabs are rebuilt when the pager adapter's
        // data changes.
        new TabLayoutMediator(tabLayout, viewPager, true, new TabConfigurator(14)).attach();
    }
}
