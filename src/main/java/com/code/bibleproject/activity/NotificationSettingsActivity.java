/*
 * Lets the user turn the daily notification setting on or off, keeping the flag stored through
 * AppGate and the switch icon in line with the system notification permission. Tapping the switch
 * without permission asks for it through a Scheduler and marks the enable as pending. onResume
 * completes a pending enable once permission is present and forces the flag off whenever
 * permission is absent.
 */
package com.code.bibleproject.activity;

import config.ConfigProvider;

import notifications.Scheduler;

import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import app.adapters.AdapterHolder;

/**
 * Notification on/off switch. Whenever the system permission is missing, AppGate.setDailyNotifyOn is called with
 * false and the icon shows off.
 */
public class NotificationSettingsActivity extends SplashAwareActivity implements View.OnClickListener {
    /**
     * Boxed flag read in onCreate to choose the first icon; after that it is only written, and the
     * icon follows AppGate reads.
     */
    public Boolean notificationEnabled;
    public TextView titleView;
    public ImageView toggleIcon;
    public Scheduler permissionHelper;
    /**
     * Set when a permission request starts from the toggle and cleared only in onResume once
     * permission is granted, so a refused request stays pending and a later grant still switches
     * notifications on.
     */
    public boolean pendingEnable;

    @Override
    public final void onExit() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        notificationEnabled = android.support.v4.media.session.AppGate.isDailyNotifyOn(this);
        permissionHelper = new Scheduler(this, new AdapterHolder(this, 10));

        int colorId = getResources().getColor(R.color.status_bar_background);
        AppUtil.setStatusBarColor(this, colorId, true);

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.ly_back);

        titleView.setText(R.string.setting_notification);
        backButton.setOnClickListener(this);

        // The row and the icon itself both lead to the same branch in onClick.
        findViewById(R.id.ly_settings_icon).setOnClickListener(this);
        toggleIcon = findViewById(R.id.settings_icon);
        toggleIcon.setOnClickListener(this);

        // Permission is checked before the stored flag, so a flag left on after the permission was
        // revoked is turned off and drawn off.
        if (!ConfigProvider.isPermissionGranted(this)) {
            android.support.v4.media.session.AppGate.setDailyNotifyOn(this, false);
            notificationEnabled = false;
            toggleIcon.setImageResource(R.drawable.ic_switch_off);
        } else {
            if (notificationEnabled) {
                toggleIcon.setImageResource(R.drawable.ic_switch_on);
            } else {
                toggleIcon.setImageResource(R.drawable.ic_switch_off);
            }
        }
    }

    public View backButton;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ly_back) {
            onBackPressed();
        } else if (id == R.id.settings_icon || id == R.id.ly_settings_icon) {
            if (!ConfigProvider.isPermissionGranted(this)) {
                permissionHelper.request();
                // Read in onResume, which runs when the user comes back from the permission
                // request.
                pendingEnable = true;
            } else {
                // Flips the value, then calls AppGate.isDailyNotifyOn again to choose the icon, so the icon follows
                // the value read back after the write.
                android.support.v4.media.session.AppGate.setDailyNotifyOn(this, !android.support.v4.media.session.AppGate.isDailyNotifyOn(this));
                if (android.support.v4.media.session.AppGate.isDailyNotifyOn(this)) {
                    toggleIcon.setImageResource(R.drawable.ic_switch_on);
                } else {
                    toggleIcon.setImageResource(R.drawable.ic_switch_off);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Switch on once the permission requested from the toggle has been granted
        if (pendingEnable && ConfigProvider.isPermissionGranted(this)) {
            android.support.v4.media.session.AppGate.setDailyNotifyOn(this, true);
            toggleIcon.setImageResource(R.drawable.ic_switch_on);
            pendingEnable = false;
        }
        // Runs after the pending check, so when permission is still missing the flag is forced off
        // while pendingEnable stays set.
        if (!ConfigProvider.isPermissionGranted(this)) {
            android.support.v4.media.session.AppGate.setDailyNotifyOn(this, false);
            notificationEnabled = false;
            toggleIcon.setImageResource(R.drawable.ic_switch_off);
        }
    }
}
