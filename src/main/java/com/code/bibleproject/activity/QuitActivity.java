/*
 * Shows a bottom card when the user tries to leave the app. The card offers either to turn on
 * daily notifications or to open one feature not yet done today. onCreate first picks quitType
 * through selectQuitType, and that choice decides which layout is inflated, which views
 * configureQuitType fills, and where the action button leads in onClick. The quit button sends the
 * whole task to the background, while the back button only closes this screen; each of these paths
 * ends in finish, which plays the downward exit animation. The time the notification prompt was
 * last shown is kept in preferences, so the prompt is rate limited across launches.
 */
package com.code.bibleproject.activity;

import app.action.ChatAction;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.GreetingPool;

import app.versioning.DelegateHolder;

import anim.EaseInterpolator;

import com.code.bibleproject.R;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import notifytype.NotifyType;

import prefs.Prefs;

import notifications.Scheduler;

import java.util.Random;

import date.DateKey;

import entity.DayStatus;

public class QuitActivity extends AppCompatActivity implements View.OnClickListener{

    public LinearLayout quitButton, actionButton;
    public View cardView, animatedView;
    public View chatLayout, promptLayout;

    public ImageView promptIcon;
    public TextView promptText;
    public ImageView typeIcon;
    public TextView titleText;
    public ImageView chatIcon;
    public TextView chatText;
    /**
     * Built in every onCreate. The APPLY_NOTIFY branch of onClick starts it when daily
     * notifications cannot be switched on directly.
     */
    public Scheduler exitDialog;
    /**
     * Set once in onCreate by selectQuitType, before the layout is chosen. From then on the
     * layout, configureQuitType and onClick all read it.
     */
    public NotifyType quitType;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_exit_down);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.quitButton) {
            AnalyticsLogger.logEvent(this,"Q_P_C_E", null);
            // moveTaskToBack(true) backgrounds the whole task, not just this screen, so the user
            // lands outside the app. finish then removes this screen so it is not shown on return.
            moveTaskToBack(true);
            finish();
        } else if (id == R.id.actionButton) {
            // Date and morning flag are read at tap time, so they follow the clock when the button
            // is pressed rather than when the screen opened.
            DateKey today = ConfigProvider.getDateKey();
            boolean isMorning = ConfigProvider.isMorning();

            // Each case opens its feature tagged with the quit screen as the source and then
            // finishes, so returning from the feature does not show this card again.
            switch (quitType) {
                case MORNING_NIGHT_PRAYER -> {
                    MorningAndNightPrayerActivity.launch(this, today.year, today.month, today.day, isMorning, "Value_Enter_From_Quit");
                    finish();
                }
                case DAILY_DEVOTION -> {
                    DailyDevotionActivity.startForDate(this, today, "Value_Enter_From_Quit");
                    finish();
                }
                case CHAT -> {
                    ChatActivity.start(this, "Value_Enter_From_Quit");
                    finish();
                }
                case QUIZ -> {
                    QuizActivity.launch(this, ModelQuiz.getCurQuizLevel().level_id, "Value_Enter_From_Quit");
                    finish();
                }
                case READ -> {
                    MainActivity.openMainAtPosition(1, this);
                    AnalyticsLogger.logEvent(this,"ET_RD_F_QT", null);
                    finish();
                }
                case APPLY_NOTIFY -> {
                    // Daily notifications are switched on directly only when the system allows
                    // notifications and the reminder is still off, and then the app goes to the
                    // background as with the quit button. In every other case exitDialog is
                    // started and the screen stays open.
                    if (ConfigProvider.isNotificationAllowed(this) && !android.support.v4.media.session.AppGate.isDailyNotifyOn(this)) {
                        android.support.v4.media.session.AppGate.setDailyNotifyOn(this, true);
                        moveTaskToBack(true);
                        finish();
                    } else {
                        exitDialog.start();
                    }
                }
                // selectQuitType produces only the six types handled above, so this branch does
                // nothing.
                default -> {
                }
            }

        } else if (id == R.id.backButton) {
            AnalyticsLogger.logEvent(this,"Q_P_C_C", null);
            // Default back handling ends in the overridden finish, so the same exit animation
            // plays.
            onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        boolean canNotify = ConfigProvider.isNotificationAllowed(this);
        // Must run before setContentView, because the chosen type decides which of the two layouts
        // is inflated. initViews and configureQuitType then look up views in that layout.
        selectQuitType(canNotify);
        setContentView(quitType == NotifyType.APPLY_NOTIFY
                ? R.layout.activity_quit_notification : R.layout.activity_quit_prompt);

        AnalyticsLogger.logEvent(this,"Q_P_S", null);

        exitDialog = new Scheduler(this, new ChatAction(this, 15));

        int color = getResources().getColor(R.color.material_color_grey_50);
        AppUtil.setStatusBarColor(this, color, false);

        // Order matters: initViews fills the fields that bindViews and configureQuitType
        // dereference.
        initViews();
        bindViews();
        configureQuitType();

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.card_bottom_in);
        anim.setInterpolator(new EaseInterpolator(0));
        animatedView.startAnimation(anim);

    }

    public static final int defaultValue = 0;

    // Shows the notification prompt at most once per remote-configured interval,
    // otherwise picks a random feature the user has not completed today.
    private void selectQuitType(boolean canNotify) {
        NotifyType applyNotify = NotifyType.APPLY_NOTIFY;
        NotifyType chatType = NotifyType.CHAT;

        // The notification prompt is a candidate when notifications are not allowed, or when they
        // are allowed but the daily reminder is off.
        boolean shouldShowNotifyPrompt =
                !canNotify ||
                        (ConfigProvider.isNotificationAllowed(this)
                                && !android.support.v4.media.session.AppGate.isDailyNotifyOn(this));

        if (shouldShowNotifyPrompt) {
            String PREF = "r_n_s_f";
            // Time of the last prompt in milliseconds, defaulting to 0. On the first eligible exit
            // the gap is the whole current epoch time, so the prompt shows unless the remote
            // interval is longer than that.
            long lastTime = (Long) Prefs.getLong(this, PREF, "k_q_p_l_a_n_p_t", 0L);
            // The interval arrives in seconds. For example, 86400 s becomes 86,400,000 ms, so a
            // prompt shown at 10:00 blocks the next one until 10:00 the following day, and the
            // random feature path is used in between.
            if (System.currentTimeMillis() - lastTime >= PrefRemoteConfig.getQuitPopApplyNotifyIntervalSeconds(this) * 1000L) {
                quitType = applyNotify;
                // The new display time is stored before returning, so the next interval counts
                // from this showing.
                Prefs.putLong(this, PREF, "k_q_p_l_a_n_p_t", System.currentTimeMillis(), 0L);
                AnalyticsLogger.logEvent(this,"A_N_Q_P_SH", null);
                return;
            }
        }

        // All five features start as candidates, and only completed ones are removed below. CHAT
        // is never removed, so the pool keeps at least one entry and nextInt always gets a
        // positive bound.
        GreetingPool pool = new GreetingPool();
        pool.add(chatType);
        pool.add(NotifyType.MORNING_NIGHT_PRAYER);
        pool.add(NotifyType.DAILY_DEVOTION);
        pool.add(NotifyType.QUIZ);
        pool.add(NotifyType.READ);

        DelegateHolder statsManager = new DelegateHolder(this);
        DateKey today = ConfigProvider.getDateKey();
        DayStatus todayStatus = ((com.google.android.material.datepicker.DayRecordDao) statsManager.payload)
                .getDayStatus(today.year, today.month, today.day);

        // With no record for today, nothing is removed and all five features stay eligible.
        if (todayStatus != null) {
            boolean isMorning = ConfigProvider.isMorning();
            boolean morningDone = todayStatus.count2 == 1;
            boolean eveningDone = todayStatus.count3 == 1;
            boolean devotionDone = todayStatus.count4 == 1;
            boolean quizDone = todayStatus.count6 == 1;
            boolean readDone = todayStatus.count5 == 1;

            // The prayer entry is dropped only when the prayer for the current half of the day is
            // done. A finished morning prayer therefore keeps it eligible in the evening while the
            // evening prayer is still open.
            if ((morningDone && isMorning) || (eveningDone && !isMorning)) {
                pool.remove(NotifyType.MORNING_NIGHT_PRAYER);
            }
            if (devotionDone) {
                pool.remove(NotifyType.DAILY_DEVOTION);
            }
            if (quizDone) {
                pool.remove(NotifyType.QUIZ);
            }
            if (readDone) {
                pool.remove(NotifyType.READ);
            }
        }
        // Uniform pick among what remains. For example, with devotion and quiz done, chat, prayer
        // and read each have a one in three chance.
        quitType = (NotifyType) pool.get(new Random().nextInt(pool.size()));
    }

    private void initViews() {
        quitButton = findViewById(R.id.quitButton);
        actionButton = findViewById(R.id.actionButton);
        cardView = findViewById(R.id.cardView);
        LinearLayout mainView = findViewById(R.id.mainView);
        animatedView = findViewById(R.id.animatedView);
        chatLayout = findViewById(R.id.chatLayout);
        promptLayout = findViewById(R.id.promptLayout);
        promptIcon = findViewById(R.id.promptIcon);
        promptText = findViewById(R.id.promptText);
        typeIcon = findViewById(R.id.typeIcon);
        titleText = findViewById(R.id.titleText);
        chatIcon = findViewById(R.id.chatIcon);
        chatText = findViewById(R.id.chatText);
    }

    private void bindViews() {
        quitButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
        cardView.setClipToOutline(true);
    }

    /**
     * Fills the card for the feature types from four matching switches: a small icon and message,
     * then a large icon and title. APPLY_NOTIFY keeps its own layout as inflated. Every default
     * branch below is the morning/night prayer case, the only type left once APPLY_NOTIFY has
     * returned.
     */
    private void configureQuitType() {
        if (quitType == NotifyType.APPLY_NOTIFY) {
            return;
        }

        boolean isChatPrompt = quitType == NotifyType.CHAT;

        int promptIconRes;
        switch (quitType) {
            case QUIZ -> promptIconRes = R.drawable.ic_quit_quiz;
            case READ -> promptIconRes = R.drawable.ic_quit_read;
            case DAILY_DEVOTION -> promptIconRes = R.drawable.ic_quit_daily;
            case CHAT -> promptIconRes = R.drawable.ic_chat_prompt_light;
            default -> promptIconRes = R.drawable.ic_quit_morning;
        }

        int promptStringRes;
        switch (quitType) {
            case QUIZ -> promptStringRes = R.string.dialog_quit_quiz_content_text;
            case READ -> promptStringRes = R.string.dialog_quit_read_content_text;
            case DAILY_DEVOTION -> promptStringRes = R.string.dialog_quit_daily_content_text;
            case CHAT -> promptStringRes = R.string.dialog_quit_chat_content_text;
            default ->
                    promptStringRes = R.string.dialog_quit_prayer_content_text;
        }

        // Chat has its own row, while the other types share promptLayout, and exactly one of the
        // two is made visible.
        if (isChatPrompt) {
            chatLayout.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            chatIcon.setImageResource(promptIconRes);
            chatText.setText(promptStringRes);
        } else {
            chatLayout.setVisibility(View.GONE);
            promptLayout.setVisibility(View.VISIBLE);
            promptIcon.setImageResource(promptIconRes);
            promptText.setText(promptStringRes);
        }

        int typeIconRes;
        switch (quitType) {
            case QUIZ -> typeIconRes = R.drawable.ic_quit_quiz_big;
            case READ -> typeIconRes = R.drawable.ic_quit_read_big;
            case DAILY_DEVOTION -> typeIconRes = R.drawable.ic_quit_daily_big;
            case CHAT -> typeIconRes = R.drawable.ic_chat_prompt_big;
            default -> typeIconRes = R.drawable.ic_quit_morning_big;
        }
        typeIcon.setImageResource(typeIconRes);

        int typeTextRes;
        switch (quitType) {
            case QUIZ -> typeTextRes = R.string.quit_review_content_quiz_text;
            case READ -> typeTextRes = R.string.quit_review_content_read_text;
            case DAILY_DEVOTION -> typeTextRes = R.string.quit_review_content_daily_text;
            case CHAT -> typeTextRes = R.string.quit_review_content_chat_text;
            default -> typeTextRes = R.string.quit_review_content_prayer_text;
        }
        titleText.setText(typeTextRes);
    }

}
