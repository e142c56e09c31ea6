package com.code.bibleproject.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

// The quiz reminder's close button: dismisses the notification named by Key_Cancel_Src, shows
// nothing.
public class CancelNotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManagerCompat.from(this).cancel(getIntent().getIntExtra("Key_Cancel_Src", 0));
        finish();
    }
}
