/*
 * Shows the local and remote logs joined by a blank line, and can start a remote config refresh
 * with a toast. All log text lives in LogCollector's shared static StringBuilder, which is emptied
 * before each load and again when leaving, so repeated opens or taps show one copy.
 */
package com.code.bibleproject.activity;

import logging.LogCollector;

import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.remote.PrefRemote;
import com.facebook.appevents.AppUtil;

public class LogConfigActivity extends SplashAwareActivity implements View.OnClickListener {

    public TextView logView;
    public Button logButton, remoteConfigButton;

    @Override
    public final void onExit() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cleared after leaving so the shared buffer does not keep the loaded text once this
        // screen is gone.
        LogCollector.log.setLength(0);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.log_2_dialog:
                LogCollector.log.setLength(0);
                LogCollector.loadLog(this);
                LogCollector.loadRemoteLog();

                // The append goes into the shared builder itself, so sb is that builder; it is
                // cleared above so each tap shows a single copy of the logs.
                StringBuilder sb = LogCollector.log.append("\r\n\r\n").append(LogCollector.remoteLog);

                this.logView.setText(sb);
                break;
            case R.id.remote_config:
                // The toast is shown before the request starts; nothing here reports when new
                // values arrive.
                Toast.makeText(this, R.string.updating_remote_config_data, Toast.LENGTH_SHORT).show();
                PrefRemote.requestRemoteConfig(this);
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_config);

        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.app_bg_2), true);

        this.logView = findViewById(R.id.log_text_view);
        this.logButton = findViewById(R.id.log_2_dialog);
        this.remoteConfigButton = findViewById(R.id.remote_config);

        this.logButton.setOnClickListener(this);
        this.remoteConfigButton.setOnClickListener(this);

        // Same load sequence as a tap on the log button, so the screen opens already filled.
        LogCollector.log.setLength(0);
        LogCollector.loadLog(this);
        LogCollector.loadRemoteLog();

        StringBuilder sb = LogCollector.log.append("\r\n\r\n").append(LogCollector.remoteLog);

        this.logView.setText(sb);
    }
}
