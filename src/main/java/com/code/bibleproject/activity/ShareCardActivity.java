/*
 * Shows a verse card built from intent extras (date, reference, verse text and background image
 * URL) and lets the user share it or save it as a JPEG. launch packs the extras, and onCreate
 * reads them, fills the views, loads the background and posts a LayoutRunnable to the card
 * container. To save, the code captures cardContent as a bitmap. On Android 11 (R) and later it
 * saves directly. On older versions it needs storage permission, which it requests with code
 * 12345, and it saves in onRequestPermissionsResult once every permission is granted. finish and
 * onBackPressed both play the same exit animation.
 */
package com.code.bibleproject.activity;

import tasks.LayoutRunnable;

import androidx.core.app.ActivityCompat;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import app.callback.SplashAwareActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.util.Locale;

public class ShareCardActivity extends SplashAwareActivity implements View.OnClickListener {

    public LinearLayout cardContainer;
    public LinearLayout cardContent;
    public LinearLayout shareButton;
    public LinearLayout saveButton;

    public TextView contentText;
    public TextView referenceText;
    public TextView dateText;

    /**
     * Both permissions are requested together when a save below Android R finds storage permission
     * missing.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public String imageUrl;
    public String verseContent;
    public String bookChapterVerse;
    /**
     * year, month and day default to -1 when the extras are absent and are used only to format the
     * date label.
     */
    public int year;
    public int month;
    public int day;

    /**
     * The extra keys written here must match the keys onCreate reads back.
     */
    public static void launch(Context context,
                              int year,
                              int month,
                              int day,
                              String bookChapterVerse,
                              String verseContent,
                              String imageUrl,
                              int imageCollection) {
        Intent intent = new Intent(context, ShareCardActivity.class);
        intent.putExtra("YEAR", year);
        intent.putExtra("MONTH", month);
        intent.putExtra("DAY", day);
        intent.putExtra("BOOK_CHAPTER_VERSE", bookChapterVerse);
        intent.putExtra("VERSE_CONTENT", verseContent);
        intent.putExtra("IMG_URL", imageUrl);
        intent.putExtra("IMG_C_VERSION", imageCollection);
        context.startActivity(intent);
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so this transition replaces the default closing animation.
        overridePendingTransition(R.anim.f_c_i, R.anim.keep_innate);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.f_c_i, R.anim.keep_innate);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_ins_card_share) {
            AnalyticsLogger.logEvent(this, "S_C_S_C", null);
            // Only cardContent is passed for sharing, not the outer cardContainer.
            ConfigProvider.shareCardView(this, cardContent);
        } else if (id == R.id.layout_ins_card_save) {
            AnalyticsLogger.logEvent(this, "S_C_I_C", null);
            // The bitmap is captured before the permission check; if permission has to be
            // requested, this capture is dropped and a new one is taken after the grant.
            Bitmap screenshot = ConfigProvider.captureView(cardContent);
            // From Android R on, the save goes ahead without any storage permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ConfigProvider.saveBitmap(this, screenshot, Bitmap.CompressFormat.JPEG);
            } else if (ConfigProvider.hasStoragePermission(this)) {
                ConfigProvider.saveBitmap(this, screenshot, Bitmap.CompressFormat.JPEG);
            } else {
                // The request code 12345 must match the case handled in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, storagePermissions, 12345);
            }
        } else if (id == R.id.back_button) {
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 12345:
                // Any denied permission aborts with a toast. If grantResults is empty, the request
                // was cancelled and nothing is saved.
                if (grantResults.length == 0) {
                    return ;
                }
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        Toast toast = Toast.makeText(this, "Please grant permission", Toast.LENGTH_SHORT);
                        toast.show();
                        return ;
                    }
                }
                // Captures the card again from its current state, because the earlier bitmap was
                // not kept.
                ConfigProvider.saveBitmap(this, ConfigProvider.captureView(cardContent), Bitmap.CompressFormat.JPEG);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_card);

        AnalyticsLogger.logEvent(this, "S_C_C", null);

        Intent intent = getIntent();
        year = intent.getIntExtra("YEAR", -1);
        month = intent.getIntExtra("MONTH", -1);
        day = intent.getIntExtra("DAY", -1);
        day = intent.getIntExtra("DAY", -1);
        bookChapterVerse = intent.getStringExtra("BOOK_CHAPTER_VERSE");
        verseContent = intent.getStringExtra("VERSE_CONTENT");
        imageUrl = intent.getStringExtra("IMG_URL");


        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.store_page_background), false);

        shareButton = (LinearLayout) findViewById(R.id.layout_ins_card_share);
        saveButton = (LinearLayout) findViewById(R.id.layout_ins_card_save);
        cardContent = (LinearLayout) findViewById(R.id.layout_ins_card_content);
        LinearLayout card = (LinearLayout) findViewById(R.id.layout_ins_card);
        dateText = (TextView) findViewById(R.id.tv_ins_card_content_date_day);
        contentText = (TextView) findViewById(R.id.tv_ins_card_content_content);
        referenceText = (TextView) findViewById(R.id.tv_ins_card_content_reference);


        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);

        ImageView image = (ImageView) findViewById(R.id.iv_ins_card_content_background);
        // Loads imageUrl into the background image and passes ins_card_placeholder and 0 on to
        // ConfigProvider.loadImage.
        ConfigProvider.loadImage(this, imageUrl, image, R.drawable.ins_card_placeholder, 0);

        // Month and day are zero-padded to two digits and the year is not: month 3 and day 7 give
        // "03/07/" followed by the year. If all extras are missing, the result is "-1/-1/-1".
        dateText.setText(String.format(Locale.getDefault(),
                "%02d/%02d/%d",
                month, day, year));
        contentText.setText(verseContent);
        referenceText.setText(bookChapterVerse);

        cardContainer = (LinearLayout) findViewById(R.id.layout_ins_card_container);
        // Posting defers the LayoutRunnable (argument 21) until after onCreate returns and the
        // container is attached to the window.
        cardContainer.post(new LayoutRunnable(this, 21));
    }

    @Override
    public final void onExit() {

    }
}
