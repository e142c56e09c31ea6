/*
 * Asks the user to allow notifications, logging an analytics event when the screen is created and
 * wiring the allow and later buttons to PermissionClickListener instances. A Scheduler built with
 * an ActionHandler is kept in permissionHelper. onStart closes the screen as soon as the
 * permission is already granted, and the overridden finish slides the screen out toward the
 * bottom.
 */
package com.code.bibleproject.activity;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import notifications.Scheduler;

import T1.PermissionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import app.action.ActionHandler;

public class NotifyPermissionActivity extends AppCompatActivity {
    public Scheduler permissionHelper;
    public View allowButton, laterButton;

    /**
     * Overriding finish gives every close, including the one from onStart, the out_to_bottom exit
     * animation; 0 means no enter animation for the screen below.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permission);
        AnalyticsLogger.logEvent(this, "A_N_O_P_SH", null);
        permissionHelper = new Scheduler(this, new ActionHandler(this, 23));

        int colorId = getResources().getColor(R.color.status_bar_background);
        AppUtil.setStatusBarColor(this, colorId, false);

        allowButton = findViewById(R.id.btn_allow);
        laterButton = findViewById(R.id.btn_later);
        allowButton.setOnClickListener(new PermissionClickListener(this, 0));
        laterButton.setOnClickListener(new PermissionClickListener(this, 1));
        // Clips the later button's content to its background outline, such as rounded corners.
        laterButton.setClipToOutline(true);
        ((TextView) findViewById(R.id.tv_permission_desc)).setText(String.format(getResources().getString(R.string.notification_permission_description), getResources().getString(R.string.app_name)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Nothing left to ask for once the permission is granted
        if (ConfigProvider.isPermissionGranted(this)) {
            finish();
        }
    }
}
