/*
 * Runs a timed free-prayer screen. Once the Lottie composition loads, a progress bar animates
 * toward 10000, and when it ends or the 20-second phase has passed, recordFreePrayer stores
 * today's use count in the Room database and moves on to ResultPageActivity. onCreate logs which
 * entry point opened the page, wires the views and builds the ChatAction whose dao the record step
 * reads. A tap on the prayer button bumps a preference counter once per screen instance and, if
 * the timed part is already done, also opens the result page. prayerFinished is the shared flag
 * that unlocks back navigation and the button's jump to the results.
 */
package com.code.bibleproject.activity;

import chat.ChatAction;

import ads.BannerAd;

import app.tasks.TaskRunnable;

import analytics.AnalyticsLogger;

import app.callback.SplashAwareActivity;

import adshow.AdShowHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.code.bibleproject.R;
import com.code.bibleproject.app.MgrLifecycle;
import app.versioning.DelegateHolder;
import app.widget2.WidgetHelper;
import com.code.bibleproject.free_prayer.db.FreePrayDatabase_Impl;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;
import com.google.android.material.datepicker.DayRecordDao;

import notifytype.NotifyType;

import persistence.RecordInsertAdapter;
import persistence.RecordUpdateAdapter;

import prefs.Prefs;

import record.FreePrayerRecord;

import notifyview.RemoteNotifyHelper;

import java.util.Calendar;
import java.util.Objects;

public class FreePrayerActivity extends SplashAwareActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public LinearLayout prayerButton;
    public TextView countText;
    public LottieAnimationView lottieView;
    public ChatAction pageHelper;
    public ProgressBar progressBar;
    public FrameLayout contentFrame;
    public BannerAd disposable;

    /**
     * Set by the first button tap, so the preference counter is bumped at most once per activity
     * instance.
     */
    public boolean prayerRecorded;
    public boolean countedPrayer;
    /**
     * Becomes true only after recordFreePrayer has saved the record; until then back presses are
     * ignored and a button tap does not leave the page.
     */
    public boolean prayerFinished = false;

    /**
     * Wall-clock millis taken when the composition loads; animateProgress measures the 20-second
     * phase from it.
     */
    public long startTime;
    /**
     * Kept so a restart or onDestroy can strip its listeners before cancelling, which stops a
     * stale end callback from recording the prayer.
     */
    public ObjectAnimator progressAnimator;

    /**
     * Adds one use to today's FreePrayerRecord, each write inside its own transaction. It inserts
     * a new row when none exists for the date and otherwise updates the row it found. It opens the
     * result page and finishes only when the activity on top (MgrLifecycle.currentActivity) is
     * this screen; otherwise the record is saved and prayerFinished set, leaving navigation to a
     * later tap or back press.
     */
    public final void recordFreePrayer() {
        AdShowHelper.markFinished(FreePrayerActivity.this, NotifyType.FREE_PRAYER);
        AnalyticsLogger.logEvent(this, "FNS_FP", null);


        // Get today's date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH is 0-indexed
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Get the DAO
        DayRecordDao dao = (DayRecordDao) this.pageHelper.dao;

        // Try to fetch today's record
        FreePrayerRecord entity = dao.getFreePrayer(year, month, day);

        // If no record exists, create a new one
        boolean isNewEntity = false;
        // Insert only when the lookup found nothing, so this method does not add a second row for
        // a date it already found.
        if (entity == null) {
            entity = new FreePrayerRecord(year, month, day);
            isNewEntity = true;
        }

        // Increment the used count
        entity.usedCount++;

        RoomDatabase db = (FreePrayDatabase_Impl) dao.database;
        if (isNewEntity) {
            // Room checks that this blocking transaction is not inside a suspending one;
            // endTransaction in finally rolls back if the insert throws, because
            // setTransactionSuccessful was not reached.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                ((RecordInsertAdapter) dao.insertAdapter).insertAndReturnId(entity);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                ((RecordUpdateAdapter) dao.updateAdapter).handle(entity);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // Set before the navigation check so that, even when another screen is in front, later
        // back presses and button taps treat the prayer as done.
        prayerFinished = true;
        final Activity activity = MgrLifecycle.currentActivity;

        if (activity != null && activity.getLocalClassName().contains("FreePrayerActivity")) {
            Intent intent = new Intent(this, ResultPageActivity.class);
            intent.putExtra("Key_Enter_From", "Value_Enter_From_FREE_Prayer");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts or restarts the bar from startProgress to 10000, recording at once if the bar is
     * already full or the 20-second phase since startTime has run out. The duration is a third of
     * the remaining time, or 667 ms when AdShowHelper.isFastMode is true; for example, starting
     * 5000 ms after load leaves 15000 ms, so the bar fills in 5000 ms.
     */
    public final void animateProgress(int startProgress) {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise call recordFreePrayer for the abandoned run.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        if (startProgress >= 10000) {
            recordFreePrayer();
            return;
        }

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", startProgress, 10000);
        long phaseTime = 20000;
        long remainingTime = phaseTime - (System.currentTimeMillis() - startTime);
        if (remainingTime <= 0) {
            recordFreePrayer();
            return;
        }
        progressAnimator.setDuration(AdShowHelper.isFastMode(this) ? 667L : remainingTime / 3);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel, so without this flag a
            // cancelled run that kept its listener would still record.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                this.canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!this.canceled) {
                    recordFreePrayer();
                }
            }
        });
        progressAnimator.start();
    }

    @Override
    public final void onExit() {

    }

    /**
     * Back does nothing until prayerFinished. Afterwards it starts MainActivity when that screen
     * is not alive, leaving this one in place, or otherwise just finishes this screen.
     */
    @Override
    public final void onBackPressed() {
        if (prayerFinished) {
            if (!MainActivity.isAlive) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.count_text_linear:
                // The first tap increments the stored free-prayer count (the default is 0, so the
                // first stored value is 1), switches the button to its finished look, disables it
                // and refreshes the prayer-read widget.
                if (!this.prayerRecorded) {
                    int freePrayerOriCount = (int) Prefs.get(this,
                            "FILE_NAME_PRAYER_COUNT",
                            "KEY_NAME_FREE_PRAYER_COUNT",
                            0);
                    ++freePrayerOriCount;
                    Prefs.put(this,
                            "FILE_NAME_PRAYER_COUNT",
                            "KEY_NAME_FREE_PRAYER_COUNT",
                            freePrayerOriCount,
                            0);

                    this.countedPrayer = true;
                    this.prayerButton.setBackgroundResource(R.drawable.prayer_read_bg);
                    this.countText.setText(R.string.str_prayer_over);
                    this.countText.setTextColor(getResources().getColor(R.color.red_1));
                    this.prayerButton.setEnabled(false);
                    this.prayerRecorded = true;
                    WidgetHelper.refreshPrayerReadWidget(this);
                }

                // Also reached on later taps. It leaves for the results only once the timed prayer
                // has been saved.
                if (prayerFinished) {
                    Intent intent = new Intent(this, ResultPageActivity.class);
                    intent.putExtra("Key_Enter_From", "Value_Enter_From_FREE_Prayer");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AdShowHelper.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_prayer);

        RemoteNotifyHelper.onPageOpened(this, NotifyType.FREE_PRAYER);

        // Each known entry source logs its own analytics event. The notification, toggle and
        // widget sources add a 0/1 flag read from a PrefRemoteConfig getter, and an unknown or
        // missing source logs nothing.
        Intent intent = getIntent();
        if (intent != null) {
            String enterFrom = intent.getStringExtra("Key_Enter_From");

            if (Objects.equals(enterFrom, "Value_Enter_From_Today")) {
                AnalyticsLogger.logEvent(this, "E_F_P_F_TD", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                Bundle logBundle = new Bundle();
                logBundle.putInt("nt_t", intent.getIntExtra("nt_t", 0));

                int enterSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(this) ? 1 : 0;
                logBundle.putInt("nps", enterSplash);
                AnalyticsLogger.logEvent(this, "E_F_P_F_N", logBundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Toggle")) {
                Bundle logBundle = new Bundle();

                int enterSplash = PrefRemoteConfig.getForceFixedFreePrayerNotificationEnterSplash(this) ? 1 : 0;
                logBundle.putInt("nps", enterSplash);
                AnalyticsLogger.logEvent(this, "E_F_P_F_TG", logBundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_My_Prayer")) {
                AnalyticsLogger.logEvent(this, "E_F_P_F_M_P", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_MN_Result_Page")) {
                AnalyticsLogger.logEvent(this, "E_F_P_F_MN_PP", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Bible_Tool_Widget")) {
                Bundle logBundle = new Bundle();
                logBundle.putInt("ws",
                        PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_F_P_F_TW", logBundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                Bundle logBundle = new Bundle();
                logBundle.putInt("ws",
                        PrefRemoteConfig.getForceMNWidgetFreePrayerEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_F_P_F_MNW", logBundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Small_Widget")) {
                Bundle logBundle = new Bundle();
                logBundle.putInt("ws",
                        PrefRemoteConfig.getForceSmallPrayWidgetFreePrayEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_F_SP_W", logBundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Prayer_Read_Widget")) {
                Bundle logBundle = new Bundle();
                logBundle.putInt("ws",
                        PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_F_P_F_PR_W", logBundle);
            }
        }

        // Built before any animation can finish, since recordFreePrayer reads its dao at that
        // point.
        this.pageHelper = new ChatAction(this);

        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.app_bg_2), false);

        this.prayerButton = findViewById(R.id.count_text_linear);
        this.countText = findViewById(R.id.count_text);
        this.lottieView = findViewById(R.id.lottie);
        this.progressBar = findViewById(R.id.progress_bar);
        this.contentFrame = findViewById(R.id.main_content_frame);

        findViewById(R.id.back_btn).setOnClickListener(this);
        this.prayerButton.setOnClickListener(this);

        // The timer starts when the composition loads rather than at onCreate, so slow animation
        // loading does not use up the 20-second phase.
        this.lottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition result) {
                startTime = System.currentTimeMillis();
                animateProgress(0);
            }
        });

        if (SplashActivity.splashFinished) {
            splashDialog = new DelegateHolder(this, 10);
        } else {
            if (android.support.v4.media.session.AppGate.isAlive(this)) {
                lottieView.playAnimation();
            }
        }

        if (this.contentFrame != null) {
            this.contentFrame.post(new TaskRunnable(this, 18));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.destroy();
        }

        // Stops the animator without its listener, so a destroyed activity neither records a
        // prayer nor launches the results page.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }
}
