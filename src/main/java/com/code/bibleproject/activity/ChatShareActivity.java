/*
 * Shows chat text from the CHAT_SHARE extra on a card. The user can share that card or save a JPEG
 * snapshot of it, and each of these buttons logs its own analytics event. On API 30 and above the
 * snapshot is saved without a storage permission check. Below that, it is saved only if the
 * permission is already held, and otherwise the permission is requested. Leaving the screen plays
 * a fade animation.
 */
package com.code.bibleproject.activity;

import ads.DispatchRunnable;

import androidx.core.app.ActivityCompat;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import app.callback.SplashAwareActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class ChatShareActivity extends SplashAwareActivity implements View.OnClickListener {

    /**
     * Both storage permissions are requested together when a pre-API-30 save lacks them.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public TextView contentText;
    public LinearLayout shareLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        Bitmap bitmap;
        if (id == R.id.share_text) {
            ConfigProvider.shareContent(this, shareLayout);
            AnalyticsLogger.logEvent(this, "C_SH_CT_BT", null);
        } else if (id == R.id.download) {
            // The bitmap is captured before the permission check, so it exists on every path.
            bitmap = ConfigProvider.captureView(shareLayout);
            // API 30 is Android 11. From there on, the legacy storage permissions are not asked
            // for here.
            if (Build.VERSION.SDK_INT >= 30) {
                ConfigProvider.saveBitmap(this, bitmap, Bitmap.CompressFormat.JPEG);
            } else if (ConfigProvider.hasStoragePermission(this)) {
                ConfigProvider.saveBitmap(this, bitmap, Bitmap.CompressFormat.JPEG);
            } else {
                // On this path the captured bitmap is not saved. 12345 is the request code the
                // permission result comes back with.
                ActivityCompat.requestPermissions(this, storagePermissions, 12345);
            }
            // Logged on every download tap, whether the image was saved or permission was
            // requested.
            AnalyticsLogger.logEvent(this, "C_SH_DL_BT", null);
        } else if (id == R.id.share_back) {
            onBackPressed();
        }

    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.chat_share_layout);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.bg101011), true);

        View card_bg = findViewById(R.id.card_bg);
        contentText = (TextView) findViewById(R.id.share_content);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        View shareButton = findViewById(R.id.share_text);
        View saveButton = findViewById(R.id.download);

        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.share_back).setOnClickListener(this);
        // Posting to card_bg runs the runnable after the view has been attached and laid out.
        card_bg.post(new DispatchRunnable(25, this, card_bg));


        // A missing extra gives null, which the TextView shows as empty text.
        String content = getIntent().getStringExtra("CHAT_SHARE");
        contentText.setText(content);
    }


    @Override
    public final void onExit() {

    }

}
