/*
 * Settings screen that links its rows to the policy, terms, permission, notification and
 * foreground-service screens and to the Play Store subscription page. onCreate sets this activity
 * as the click listener of each row, and onClick dispatches by view id. onResume shows the
 * permission row only on Android 10 (Q) and later, and it reapplies this every time the screen
 * returns.
 */
package com.code.bibleproject.activity;

import app.callback.SplashAwareActivity;
import callback.VersionLongClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import prefs.Prefs;

public class SettingActivity extends SplashAwareActivity implements View.OnClickListener {
    public static final int MODE_DEFAULT = 0;
    public TextView version_text;
    public View backButton;
    /**
     * Holds the layout_manage_permission row, not the subscription row; onResume toggles its
     * visibility.
     */
    public LinearLayout subscriptionItem;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            // Calls the superclass back handling directly.
            super.onBackPressed();
        } else if (id == R.id.privacy_layout) {
            startActivity(new Intent(this, PolicyAndRightActivity.class));
        } else if (id == R.id.terms_service_layout) {
            startActivity(new Intent(this, TermsServiceActivity.class));
        } else if (id == R.id.layout_manage_subscription) {
            // Any exception raised while building or starting the view intent is swallowed, for
            // example when no activity can handle it, and the click then does nothing.
            try {
                // If the value stored under "r_g_b_f"/"k_l_p_i" is null or empty, the general
                // subscription page opens. Otherwise the value is sent as the product parameter
                // along with this app's package name: a stored "x" gives
                // "...subscriptions?product=x&package=" plus the package name.
                String url = TextUtils.isEmpty((String) Prefs.get(SettingActivity.this, "r_g_b_f", "k_l_p_i", null))
                        ? "https://play.google.com/store/account/subscriptions"
                        : "https://play.google.com/store/account/subscriptions?product="
                        + (String) Prefs.get(SettingActivity.this, "r_g_b_f", "k_l_p_i", null) + "&package=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task instead of this
                // activity's task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.layout_manage_permission) {
            startActivity(new Intent(this, PermissionActivity.class));
        }
        else if (id == R.id.layout_manage_notification) {
            startActivity(new Intent(this, NotificationSettingsActivity.class));
        } else if (id == R.id.layout_manage_foreground_service) {
            startActivity(new Intent(this,CoreForegroundServiceActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Boolean soundForm = Prefs.get(SettingActivity.this, "r_n_s_f", "k_r_m_s_f", Boolean.TRUE);
        Boolean checkNotification = Prefs.get(SettingActivity.this, "r_n_s_f", "k_r_nt_s_f", Boolean.TRUE);
        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.store_page_background), true);
        //appVersion
        version_text = (TextView) findViewById(R.id.version_text);
        // The version label comes from the app_version string resource, not from the package info.
        version_text.setText(R.string.app_version);

    	// A long press on the version label is handled by VersionLongClickListener, which is given
    	// this activity.
    	version_text.setOnLongClickListener(new VersionLongClickListener(this));
        backButton  = findViewById(R.id.back_button);

        backButton.setOnClickListener(this);
        LinearLayout toolBarLayout = (LinearLayout) findViewById(R.id.privacy_layout);
        toolBarLayout.setOnClickListener(this);
        LinearLayout aboutUsLayout = (LinearLayout) findViewById(R.id.terms_service_layout);
        aboutUsLayout.setOnClickListener(this);

        subscriptionItem  = (LinearLayout) findViewById(R.id.layout_manage_permission);

        findViewById(R.id.layout_manage_subscription).setOnClickListener(this);
        // The same row that onResume shows or hides is also wired to open PermissionActivity.
        subscriptionItem.setOnClickListener(this);
        findViewById(R.id.layout_manage_notification).setOnClickListener(this);
        findViewById(R.id.layout_manage_foreground_service).setOnClickListener(this);


    }

    @Override
    public final void onExit() {

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume, not only in onCreate, so the row's visibility always follows the
        // running SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            subscriptionItem.setVisibility(View.VISIBLE);
        } else {
            subscriptionItem.setVisibility(View.GONE);
        }
    }
}
