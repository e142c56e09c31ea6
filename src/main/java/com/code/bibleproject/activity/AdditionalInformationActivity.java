package com.code.bibleproject.activity;

import listener.ActivityClickListener;

import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.n_2;

/**
 * Static screen whose only control is a close button.
 */
public class AdditionalInformationActivity extends SplashAwareActivity {
    public static final int placeholderValue = 0;


    /**
     * No cleanup is needed on exit because this screen holds no scheduled work.
     */
    @Override
    public final void onExit() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);

        n_2.z(this, getResources().getColor(2131100887), true);
        View closeButton = findViewById(2131362000);
        closeButton.setOnClickListener(new ActivityClickListener(this, 4));
    }
}
