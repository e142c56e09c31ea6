/*
 * Turning the service off goes through a dialog inflated from core_service_dialog, whose stop and
 * cancel buttons get StopServiceClickListener kinds 0 and 1, both bound to this activity.
 */
package com.code.bibleproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.code.bibleproject.R;

import app.callback.SplashAwareActivity;
import app.callback.StopServiceClickListener;

/**
 * Settings page of the usage-record service: turning it off asks first, then stops it.
 */
public class CoreForegroundServiceActivity extends SplashAwareActivity {
    /**
     * The last confirmation shown; each tap on the off button builds and shows a new one and
     * replaces this reference.
     */
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_service_activity);
        findViewById(R.id.core_service_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.core_service_off).setOnClickListener(view -> {
            View content = LayoutInflater.from(this).inflate(R.layout.core_service_dialog, null);
            content.findViewById(R.id.core_service_stop).setOnClickListener(new StopServiceClickListener(this, 0));
            content.findViewById(R.id.core_service_cancel).setOnClickListener(new StopServiceClickListener(this, 1));
            dialog = new AlertDialog.Builder(this).setView(content).show();
        });
    }

    /**
     * Only finishes the activity; it does nothing else.
     */
    public final void close() {
        finish();
    }

    @Override
    public final void onExit() {
    }
}
