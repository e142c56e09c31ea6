/*
 * Shows the result screen after a chapter is read. It displays the share of the book's chapters
 * already marked read, buttons to dismiss or go on reading, a native ad and, after a delay, a card
 * offering the reading widget. onCreate queries the read-complete table for the current version
 * and book, draws the percentage, wires the buttons, and starts ad preloading plus a timeout task.
 * showResultCard reveals the result layout and starts the ad load, after which onAdRetry may load
 * again. onExit releases the loader, the timeout and the shared ad title, and onResume refreshes
 * the widget card each time the screen returns to the front.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRetryListener;
import ads.AdRequestFactory;

import tasks.ReadTask;

import analytics.AnalyticsLogger;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import data.DialogHolder;

import app.callback.SplashAwareActivity;

import app.callback.ChapterClickListener;

import adload.AdLoadHelper;

import adshow.AdShowHelper;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;

import click.ReadClickListener;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.read_complete_db.ReadCompleteDatabase_Impl;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import counter.ReadCounter;

import androidx.room.util.CursorUtil;

import info.AppInfo;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import app.widget2.WidgetHelper;
import app.widget2.WidgetIds;

import ads.NativeAdSlot;

import popup.PageAnimator;

import listener.AnimEndListener;

import record.ReadRecord;
import record.ReadRepository;

import logging.AppLog;

public class ReadResultActivity extends SplashAwareActivity implements AdRetryListener, View.OnClickListener {
    public static final int defaultValue = 0;
    public PageAnimator backHandler;
    public AdController adLoader;
    public boolean released;
    public ProgressBar progressBar;
    public TextView progressText;
    public LinearLayout resultLayout;
    public View readButton, dismissButton;
    public int bookNumber, chapterNumber;
    public FrameLayout adContainer;
    /**
     * Handle of the ad timeout task scheduled in onCreate, kept so onExit can cancel it.
     */
    public ScheduledFuture timeoutFuture;
    /**
     * Becomes true when showResultCard runs, and only then does onAdRetry load.
     */
    public boolean pendingAd;
    public View cardView, cardContainer;

    @Override
    public final void onAdRetry() {
        // Loads only after the result card has asked for an ad and while no loader is held, so a
        // retry never starts a second load.
        if (pendingAd && adLoader == null) {
            adLoader = AdLoadHelper.loadAd(this, adContainer, "N_BRP_E");
        }
    }
    public boolean navigatedBack;

    @Override
    public final void onExit() {
        if (adLoader != null) {
            adLoader.reset();
        }
        released = true;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
        // Clears the static ad title that onCreate set.
        AdRequestFactory.title = null;
    }

    public final void showResultCard() {
        resultLayout.setVisibility(View.VISIBLE);

        LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(this, R.anim.result_card_slide_up);
        anim.setOrder(LayoutAnimationController.ORDER_NORMAL);
        resultLayout.setLayoutAnimation(anim);
        resultLayout.setLayoutAnimationListener(new AnimEndListener(this, 1));

        adLoader = AdLoadHelper.loadAd(this, adContainer, "N_BRP_E");
        pendingAd = true;
    }

    @Override
    public final void onBackPressed() {
        // The back handler is cancelled only while the result card is visible and a handler
        // exists.
        if (cardView.getVisibility() == View.VISIBLE && backHandler != null) {
            backHandler.cancel();
        }
        super.onBackPressed();
        // Unless navigatedBack is set, a back exit is recorded through AppGate after the default
        // back handling.
        if (!navigatedBack) {
            android.support.v4.media.session.AppGate.markBackLeft(3);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both widget cards lead to the same pin request for the reading widget.
        if (id == R.id.tv_open || id == R.id.tv_open2) {
            WidgetHelper.requestPinWidget(this, "PRAYER_READ", "Value_Enter_From_Read_Result");
        }
    }
    public boolean cardTracked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_result);
        int color = getResources().getColor(R.color.material_color_grey_50);
        AppUtil.setStatusBarColor(this, color, false);

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        resultLayout = findViewById(R.id.resultLayout);
        readButton = findViewById(R.id.readButton);
        dismissButton = findViewById(R.id.dismissButton);
        cardView = findViewById(R.id.resultCardView);
        adContainer = findViewById(R.id.native_ad_frame);
        cardContainer = findViewById(R.id.nativeAdCard);

        resultLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Both values are -1 when the intent lacks the extra.
        bookNumber = intent.getIntExtra("CURRENTBOOK", -1);
        chapterNumber = intent.getIntExtra("CURRENTCHAPTER", -1);

        ReadStateStore store = new ReadStateStore(getApplicationContext());
        ReadPosition position = store.getPosition();

        // Load the chapters of this book already marked as read for the current version
        ReadRepository repository = new ReadRepository(getApplicationContext());
        // The version comes from the stored reading position and the book from the intent.
        int version = position.version;
        int book = bookNumber;
        DialogHolder holder = repository.holder;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_complete WHERE version=? and book=? ORDER BY id DESC", 2);
        query.bindLong(1, version);
        query.bindLong(2, book);
        androidx.room.RoomDatabase database = (ReadCompleteDatabase_Impl) holder.database;
        database.assertNotSuspendingTransaction();
        // Room query parameters are 1-based. Rows come back newest id first, one per chapter
        // record.
        Cursor cursor = database.query(query, null);
        ArrayList<ReadRecord> records;
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int versionIndex = CursorUtil.getColumnIndex(cursor, "version");
            int bookIndex = CursorUtil.getColumnIndex(cursor, "book");
            int chapterIndex = CursorUtil.getColumnIndex(cursor, "chapter");
            int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
            records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ReadRecord readRecord = new ReadRecord();
                readRecord.id = cursor.getInt(idIndex);
                readRecord.version = cursor.getInt(versionIndex);
                readRecord.book = cursor.getInt(bookIndex);
                readRecord.chapter = cursor.getInt(chapterIndex);
                readRecord.date = cursor.getString(dateIndex);
                records.add(readRecord);
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the pooled
            // query released.
            cursor.close();
            query.release();
        }
        int totalChapters = ModelBible.getChapterCount(bookNumber);
        int totalBooks = ModelBible.getTotalBookCount();

        // Integer percentage that truncates, so 2 of 3 chapters shows 66%. The division runs only
        // when the record count is below totalChapters, which makes totalChapters at least 1. Any
        // count at or above the total shows exactly 100%.
        if (records.size() < totalChapters) {
            progressBar.setProgress(records.size() * 100 / totalChapters);
            progressText.setText((records.size() * 100 / totalChapters) + "%");
        } else {
            progressBar.setProgress(100);
            progressText.setText("100%");
        }

        dismissButton.setOnClickListener(new ReadClickListener(this, 8));
        // The read button gets the chapter and book counts plus the stored position to decide what
        // to open next.
        readButton.setOnClickListener(new ChapterClickListener(this, totalChapters, store, totalBooks, position));

        // Set before preloading; onExit clears it again.
        AdRequestFactory.title = getString(R.string.brp_splash_title, AppInfo.appName);
        AdLoadHelper.preload(this);
        AdShowHelper.init(this);
        // The returned future is stored so onExit can cancel the timeout.
        timeoutFuture = NativeAdSlot.scheduleTimeout(this, cardContainer, new ReadTask(this, 19));
    }

    @Override
    public final void onResume() {
        super.onResume();

        View smallWidgetCard = findViewById(R.id.tv_open);
        View bigWidgetCard = findViewById(R.id.tv_open2);

        try {
            int[] widgetIds = WidgetIds.ids;

            long secondsSinceRead = ReadCounter.getSecondsSinceRead(this);
            int delayHours = PrefRemoteConfig.getWidgetDelayHoursShowReadResultCard(this);
            // Hours from remote config become seconds. For example, 24 hours is 86400 s, so the
            // card can appear only once more than a day has passed since the last read.
            int delaySeconds = delayHours * 60 * 60;

            if (secondsSinceRead > delaySeconds) {
                boolean isRead = WidgetHelper.isWidgetInstalled(this, "PRAYER_READ");
                smallWidgetCard.setVisibility(isRead ? View.GONE : View.VISIBLE);
                // cardTracked limits the display event to one per activity instance, even though
                // onResume runs on every return.
                if (!isRead && !cardTracked) {
                    cardTracked = true;
                    AnalyticsLogger.logEvent(this, "S_W_C_RR", null);
                }
                smallWidgetCard.setOnClickListener(this);
                bigWidgetCard.setOnClickListener(this);
            } else {
                smallWidgetCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (smallWidgetCard != null) smallWidgetCard.setVisibility(View.GONE);
            AppLog.error(this, "ReadResult Error refreshWidgetCard:" + e.getMessage());
        }
    }
}
