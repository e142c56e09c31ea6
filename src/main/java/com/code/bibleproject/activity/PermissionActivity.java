/*
 * Shows a single switch for the floating-window permission and keeps its icon in step with the
 * permission state that FloatWindowChecker reports. Tapping the switch while permission is held
 * opens a confirmation dialog. Tapping it while permission is not held sends the user to the
 * system settings and schedules a later re-check through FloatWindowChecker. The handle of that
 * check lives in pendingTask, which requestPermission replaces and onExit cancels, so at most one
 * check stays pending per activity. onResume reads the permission again each time the screen
 * returns, and that is how a change made in settings reaches the switch.
 */
package com.code.bibleproject.activity;

import config.FloatWindowChecker;

import task.PermissionRetryTask;

import app.callback.PermissionDialogListener;
import app.callback.SplashAwareActivity;

import analytics.AnalyticsLogger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import dialogs.PermissionDialog;

import java.util.concurrent.ScheduledFuture;

public class PermissionActivity extends SplashAwareActivity implements View.OnClickListener {
    /**
     * Handle of the delayed permission re-check; null when none is scheduled.
     */
    public ScheduledFuture pendingTask;
    /**
     * Holds the most recent confirmation dialog built in onClick.
     */
    public PermissionDialog dialog;
    public LinearLayout toggleLayout;
    public ImageView iconView;
    public TextView titleView;
    public View backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
        titleView = findViewById(R.id.tv_header_title);
        iconView = findViewById(R.id.iv_permission_toggle);
        toggleLayout = findViewById(R.id.ll_permission_toggle);
        backButton = findViewById(R.id.btn_header_back);

        titleView.setText(R.string.lbl_permission_title);

        toggleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        AnalyticsLogger.logEvent(PermissionActivity.this, "SP_A_O_S",
                null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the user leaves the settings
        // screen, so the icon reflects the current permission rather than the one seen in
        // onCreate.
        if (FloatWindowChecker.hasPermission(PermissionActivity.this)) {
            iconView.setImageResource(R.drawable.ic_toggle_on);
        } else {
            iconView.setImageResource(R.drawable.ic_toggle_off);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_permission_toggle:
                // Permission already held: the user confirms in a dialog instead of being sent
                // straight to settings.
                if (FloatWindowChecker.hasPermission(PermissionActivity.this)) {
                    String str = getString(R.string.lbl_permission_close_dialog_title);
                    String str2 = getString(R.string.lbl_permission_close_dialog_content);
                    String str3 = getString(R.string.lbl_permission_cancel);
                    // The listener with code 0 becomes the negative (cancel) button and the one
                    // with code 1 the positive (sure) button.
                    PermissionDialogListener Wractiona = new PermissionDialogListener(this, 0);
                    String str4 = getString(R.string.lbl_permission_sure);
                    PermissionDialogListener Wractionb = new PermissionDialogListener(this, 1);
                    PermissionDialog permissionDialog = new PermissionDialog(this,
                            R.style.CustomPermissionDialogTheme);
                    permissionDialog.title = str;
                    permissionDialog.message = str2;
                    permissionDialog.positiveText = str4;
                    permissionDialog.negativeText = str3;
                    permissionDialog.positiveListener = Wractionb;
                    permissionDialog.negativeListener = Wractiona;
                    permissionDialog.cancelable = true;
                    permissionDialog.canceledOnTouchOutside = true;
                    dialog = permissionDialog;
                    permissionDialog.show();
                } else {
                    requestPermission();
                }
                break;
            case R.id.btn_header_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void requestPermission() {
        // Reads the permission at call time; from onClick this is false. The same value picks the
        // event key, is passed inverted to openPermissionSettings, and is passed unchanged to the
        // scheduled task.
        boolean shouldJumpToSetting = FloatWindowChecker.hasPermission(PermissionActivity.this);
        String text_key = "SP_A_O_G_S";
        // A held permission adds a suffix to the event key so the two cases are logged apart, e.g.
        // "SP_A_O_G_S" becomes "SP_A_O_G_S_F_CC".
        if (shouldJumpToSetting) {
            text_key += "_F_CC";
        }
        AnalyticsLogger.logEvent(PermissionActivity.this, text_key, null);
        FloatWindowChecker.openPermissionSettings(!shouldJumpToSetting, PermissionActivity.this);

        // Cancels any earlier check first, so repeated taps do not leave several checks scheduled
        // against the same activity.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        pendingTask = FloatWindowChecker.scheduleCheck(this, new PermissionRetryTask(1, this, shouldJumpToSetting), shouldJumpToSetting);
    }

    @Override
    public void onExit() {
        // Cancels the pending re-check on exit, so a check that has not started yet will not run
        // after the screen is gone.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }
}
