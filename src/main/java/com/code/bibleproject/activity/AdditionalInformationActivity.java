/*
 * Shows a static information screen with the light status bar color and a close button. A shared
 * click listener is built with this activity and the constant 4 to handle that button.
 */
package com.code.bibleproject.activity;

import listener.ActivityClickListener;

import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class AdditionalInformationActivity extends SplashAwareActivity {
    public static final int placeholderValue = 0;


    @Override
    public final void onExit() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_information);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);
        View closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ActivityClickListener(this, 4));
    }
}
