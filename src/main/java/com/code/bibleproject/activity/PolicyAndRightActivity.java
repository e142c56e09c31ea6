/*
 * Menu screen with two rows and a back button in the header. Each row starts a separate activity:
 * the policy page or the user rights page. It keeps no state beyond the back button view.
 */
package com.code.bibleproject.activity;

import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class PolicyAndRightActivity extends SplashAwareActivity implements View.OnClickListener {
    public View backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_rights);

        AppUtil.setStatusBarColor(PolicyAndRightActivity.this,
                getResources().getColor(R.color.transparent), true);
        TextView titleView = findViewById(R.id.tv_header_title);
        titleView.setText(R.string.lbl_policy);

        LinearLayout policyLayout = findViewById(R.id.ll_pr_policy);
        LinearLayout rightsLayout = findViewById(R.id.ll_pr_rights);

        policyLayout.setOnClickListener(this);
        rightsLayout.setOnClickListener(this);

        backButton = findViewById(R.id.btn_header_back);
        backButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The opened screens sit on top of this one, so going back from either returns here.
        switch (view.getId()) {
            case R.id.ll_pr_policy:
                Intent policyIntent = new Intent(this, PolicyActivity.class);
                startActivity(policyIntent);
                break;
            case R.id.ll_pr_rights:
                Intent rightsIntent = new Intent(this, UserRightsActivity.class);
                startActivity(rightsIntent);
                break;
            case R.id.btn_header_back:
                // Calls the base back handling directly.
                super.onBackPressed();
                break;
        }
    }

    /**
     * Holds no tasks, ads or animations, so there is nothing to release.
     */
    @Override
    public void onExit() {
    }
}
