/*
 * Runs one quiz level screen. It reads the level and an optional true/false question from the
 * launch intent, binds each question to four answer buttons, times the answer with a countdown
 * bar, and reacts to a tap with sound, coins, animations and scheduled follow-up callbacks. Setup
 * goes through onCreate, or through onNewIntent for the TF widget entry, and then initData,
 * initViews, the label refreshes and bindQuestion. Answers pass through onAnswerSelected or
 * onTfAnswerSelected, which hand control to numbered QuizActivityRunnable and QuizUiRunnable
 * callbacks that lead to the next question, the level-complete panel or the fail panel. The static
 * helpers and those callbacks share state through this activity's public fields, such as
 * questionIndex and consecutiveWrongCount, and through static SoundPlayer fields for music and
 * mute.
 */
package com.code.bibleproject.activity;

import com.code.bibleproject.R;
import ads.BannerAd;
import ads.DispatchRunnable;
import ads.InterstitialSlot;
import ads.RewardedAdState;

import analytics.AnalyticsLogger;

import common.AnimEndListener;
import common.AnimListener;
import config.ConfigProvider;

import device.DeviceInfo;

import app.callback.QuizActivityRunnable;
import app.callback.QuizClickListener;
import app.callback.QuizCountDownTimer;
import quizui.QuizLayoutListener;
import quizui.QuizTapListener;
import app.callback.QuizUiRunnable;
import app.callback.QuizViewAnimRunnable;
import app.callback.SplashAwareActivity;

import adshow.AdShowHelper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import animation.ProgressAnimation;

import banner.PrayerHelper;

import app.adapters.CallbackAdapter;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.AppsFlyerLib;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.app.MgrLifecycle;
import com.code.bibleproject.audio.AudioPlayer;
import com.code.bibleproject.customView.RoundRectBorderProgress;
import com.code.bibleproject.quiz.ConfQuizItem;
import com.code.bibleproject.quiz.CtrQuizItemBtn;
import com.code.bibleproject.quiz.ModelProp;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.ModelQuizBg;
import com.code.bibleproject.quiz.QuizLevel;
import com.code.bibleproject.quiz.QuizLevelStatus;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.TFQuiz.TFQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import countdown.CountdownHelper;

import app.versioning.DelegateHolder;

import listener.ProgressEndListener;

import logging.AppLog;

import notifytype.NotifyType;

import notifyview.RemoteNotifyHelper;

import app.reminder.ReminderHelper;

import scheduler.Scheduler;

import sound.MusicCompletionListener;
import sound.MusicErrorListener;
import audio.SoundPlayer;

import prefs.Prefs;

import tasks.TaskRunnable;

import app.adapters.AppsFlyerStartListener;

import counter.ReadCounter;

import app.widget2.WidgetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import util.library.view.ViewProgressCircle;

/**
 * Extends SplashAwareActivity; the splashDialog field assigned in onCreate and onNewIntent and the
 * onExit hook come from that superclass, since neither is declared here.
 */
public class QuizActivity extends SplashAwareActivity {

    /**
     * Static, so it keeps counting across activity instances. Each correct answer increments it
     * before multiplying by 90 for the reward animation's rotation, so the turn advances a quarter
     * each time; from 1, the first correct answer gives 180 degrees and the next 270.
     */
    public static int rotationCount = 1;
    /**
     * Last digits of a level id for which shouldShowTfWidget can return true; the loop there reads
     * exactly three entries.
     */
    public static final int[] triggerDigits = {1, 3, 7};

    public View toolbarView;
    public View headerView;
    public View quizContainerView;
    public View contentView;
    public View questionCountContainer;
    public TextView questionCountLabel;
    public View quizCardView;
    public TextView levelCountLabel;
    public View answerPanel;
    public TextView questionTitleLabel;
    public ImageView questionImage;
    public TextView coinCountLabel;
    public TextView levelLabel;
    public View optionViewA;
    public View optionViewB;
    public View optionViewC;
    public View optionViewD;
    /**
     * Built by initViews in A, B, C, D order from optionViewA to optionViewD; TF mode uses only
     * indices 0 and 1 and hides 2 and 3.
     */
    public ArrayList<CtrQuizItemBtn> answerButtons;

    /**
     * Given a maximum of 1000 and animated over countdownDuration by startCountdown; stopCountdown
     * saves its progress in lastBarProgress.
     */
    public RoundRectBorderProgress timerProgressBar;
    /**
     * Animated to 100 over 8000 ms by showQuestionIntro and cleared by cancelProgressAnimation.
     */
    public ViewProgressCircle questionProgressCircle;
    public TextView questionTimerLabel;
    public ProgressBar levelProgressBar;

    /**
     * resultPanel is the fail panel shown by showHintResultPanel, prayerPanel the pass panel shown
     * by showLevelComplete, and tfQuizPanel the pause panel; all three are hidden on the TF widget
     * re-entry.
     */
    public View resultPanel;
    public View prayerPanel;
    public View progressBonusView;
    /**
     * tfQuizPanel, footerView and overlayAnchorView are bound to the pause views, successPanel to
     * the fail card, and progressContainer with progressCard to the pass progress area.
     */
    public View tfQuizPanel;
    public View successPanel;
    public View progressContainer;
    public View progressCard;
    public View footerView;
    /**
     * tipHintPanel and tfWidgetPanel share one slot on the pass panel; onResume and
     * showLevelComplete show one of them, or on tablets at most the widget panel.
     */
    public View tipHintPanel;
    public View tfWidgetPanel;
    public View tipPanelExtra;
    public View overlayAnchorView;
    public View progressLeftView;
    public View progressRightView;
    public View progressTopView;

    /**
     * Click codes for these buttons are set in initViews; the handling for each code lives in
     * QuizClickListener.
     */
    public View hintButtonOne;
    public View hintButtonTwo;
    public View coinBuyButtonA;
    public View coinBuyButtonB;
    public View coinBuyButtonC;
    public View skipButton;
    public View bonusButtonA;
    public View bonusButtonB;
    public View tipButtonA;
    public View tipButtonB;
    public View optionPanelLeft;
    public View optionPanelRight;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView levelNextLabel;
    public TextView levelNextLabelTwo;
    /**
     * nextLevelPanel is the coin box, the target of the coin flight in playBingoFlight;
     * backgroundTarget is the flying coin view moved along that path.
     */
    public View nextLevelPanel;
    public View backgroundTarget;
    public View fillerView;
    public LottieAnimationView rewardAnimation;

    public View startButton;
    public View exitButton;
    public View retryButton;
    public View nextButton;
    /**
     * Price panels that refreshHintLabel and refreshBonusLabel show when the matching item count
     * is zero, and hide when a count label is shown instead.
     */
    public View hintEmptyPanel;
    public TextView coinCostLabelA;
    public TextView hintCountLabel;
    public View hintEmptyPanelTwo;
    public TextView coinCostLabelB;
    public TextView bonusCountLabel;
    public TextView bonusCostLabel;

    /**
     * Time-up panel and its children; showQuestionIntro fades it in and picks which of its two
     * buttons is visible.
     */
    public View questionPanel;
    public View questionHeaderView;
    public View questionHintButton;
    public View questionHintPanel;
    public View questionTimerButton;
    public TextView questionNumberLabel;
    public View lockOverlay;
    public View tipAnchorView;
    public View hintPanel;
    // The VIP reward panel (tasks.TaskRunnable 13).
    public View panelView;
    public View panelHeader;
    public View panelBody;
    public View panelConfirm;
    public View panelDismiss;

    /**
     * Loaded in initData. animateAndRun resets one Animation object and reuses it for every run;
     * correctFlashAnim drives the buttons' entry and wrongShakeAnim their exit.
     */
    public Animation slideOutAnim, slideInAnim, wrongShakeAnim, correctFlashAnim, bingoPopAnim, shrinkAnim, fadeInAnim;

    /**
     * questionTimer times the answer and is rebuilt by each startCountdown; hintTimer is the
     * countdown started by showQuestionIntro.
     */
    public QuizCountDownTimer questionTimer;
    public QuizCountDownTimer hintTimer;

    /**
     * Taken from Key_Quiz_Level_ID, with 1 when the extra is missing; loadNextLevel increments it.
     */
    public int levelId;
    public QuizLevel quizLevel;
    /**
     * Zero-based index of the current question within quizLevel; the question label shows
     * questionIndex + 1.
     */
    public int questionIndex;
    public ConfQuizItem currentQuizItem;
    /**
     * Replaced by onNewIntent before the rebuild, so initData and trackEntrySource read the new
     * extras rather than getIntent().
     */
    public Intent entryIntent;

    /**
     * Set true in initData only when a TF index is present and ModelTFQuiz.getPopTFQuiz returns a
     * question; loadNextQuestion sets it back to false.
     */
    public boolean isTfQuiz;
    public TFQuiz tfQuiz;
    public int tfQuizIndex;
    public int tfQuizAnswerIndex;

    /**
     * Answer time in milliseconds; startCountdown sets it to 25500 unless asked to preserve
     * progress, in which case the previous value is reused.
     */
    public long countdownDuration;
    /**
     * Reset on a correct answer and incremented on a wrong one; showHintResultPanel switches
     * buttons once it exceeds 2.
     */
    public int consecutiveWrongCount;
    /**
     * True while the level being played still has Working status; showLevelComplete uses it to
     * decide whether the pass panel shows the bonus view, then moves it to the next level.
     */
    public boolean levelIncomplete;
    /**
     * Records whether progressCard's height currently lacks progressBonusView's height, so each
     * branch of showLevelComplete adjusts it at most once. With a card height of 400 and a bonus
     * height of 120, a non-advancing level shrinks the card to 280 and sets the flag; the next
     * advancing level restores 400 and clears it.
     */
    public boolean progressOffsetApplied = false;

    /**
     * Destroyed in onExit and before it is attached again on the TF widget re-entry.
     */
    public BannerAd adBannerController;
    /**
     * Handle returned by CountdownHelper.start; onExit and the TF re-entry cancel it with
     * interruption and clear it.
     */
    public ScheduledFuture timerFuture;

    /**
     * Bar progress captured by stopCountdown, so that a later startCountdown without restartOnly
     * can start the bar from the value it had when the countdown stopped.
     */
    public int lastBarProgress = 0;

    public long lastStartTime = 0L;
    public long totalPlayTime = 0L;
    public long pauseStartTime = 0L;
    public long lastEndTime = 0L;

    /**
     * Refilled with 0 to 3 on each initData call.
     */
    public final ArrayList answerOrder = new ArrayList<>();

    /**
     * Returns true only when all of these hold: the elapsed seconds reach the remote delay, the
     * API level is 26 or higher, the BIBLE_QUIZ widget is not installed, the level is 2 or more,
     * and its last digit is 1, 3 or 7. Level 13 passes with digit 3, level 1 fails the level check
     * despite digit 1, and level 20 fails on digit 0.
     */
    public final boolean shouldShowTfWidget(int i) {
        // Checked first, so none of the widget lookups run before the remote delay has passed.
        if (ReadCounter.getElapsedSeconds(this) < PrefRemoteConfig.getShowTFQuizWidgetDelaySeconds(this)) {
            return false;
        }
        int widgetState = WidgetHelper.state;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // No offer when the quiz widget is already on the home screen.
            if (WidgetHelper.isWidgetInstalled(this, "BIBLE_QUIZ")) {
                return false;
            }
            // This lower bound excludes level 1 even though its last digit, 1, is a trigger digit.
            if (i >= 2) {
                // For the positive level ids used here this is the decimal last digit; 27 gives 7.
                int lastDigit = i % 10;
                int[] digits = triggerDigits;
                for (int k = 0; k < 3; k++) {
                    // levels ending with 1, 3 or 7
                    if (lastDigit == digits[k]) {
                        return true;
                    }
                }
            }
            return false;
        }
        // Devices below API 26 never get the widget offer.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // After the superclass handling, the main screen is opened at position 2.
        super.onBackPressed();
        MainActivity.openMainAtPosition(2, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // setContentView must come before initViews, because every findViewById there reads this
        // layout.
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz);
        // Clears any pending quiz notification, since the user is now on the quiz screen.
        RemoteNotifyHelper.cancel(this, NotifyType.QUIZ);
        entryIntent = getIntent();
        // Must run before initViews, which reads isTfQuiz to pick button listeners, and before
        // bindQuestion, which reads quizLevel and currentQuizItem. It throws when the level or its
        // first question is missing, so the activity fails to start.
        initData();
        initViews();
        // These three refreshes use views found by initViews; the hint and bonus refreshes have no
        // null guard, so they cannot move above it.
        refreshCoinCount();
        refreshHintLabel();
        refreshBonusLabel();
        bindQuestion();
        // Requests a rewarded ad, which the fail and time-up panels later check with
        // isRewardedReady.
        android.support.v4.media.session.AppGate.loadRewarded(this);
        AdShowHelper.refreshAds(this);
        // Places the banner into quiz_banner under the BB_Q key; onExit destroys it.
        adBannerController = PrayerHelper.attach(this, (ViewGroup) findViewById(R.id.quiz_banner), "BB_Q");
        trackEntrySource();
        // When the splash has finished, a DelegateHolder with code 11 is kept in splashDialog;
        // otherwise checkVipReward runs at once.
        if (SplashActivity.splashFinished) {
            splashDialog = new DelegateHolder(this, 11);
        } else {
            checkVipReward();
        }
        broadcastTfWidgetRefresh();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Runs for every new intent, but only the TF widget entry below rebuilds the screen.
        RemoteNotifyHelper.cancel(this, NotifyType.QUIZ);
        super.onNewIntent(intent);
        if ("Value_Enter_From_TF_Quiz_Widget".equals(intent.getStringExtra("Key_Enter_From"))) {
            // Tears down the way onExit does, so the old question's timers, ring, music, banner
            // and scheduled countdown do not outlive the rebuild.
            stopCountdown();
            cancelProgressAnimation();
            resultPanel.setVisibility(View.INVISIBLE);
            tfQuizPanel.setVisibility(View.INVISIBLE);
            prayerPanel.setVisibility(View.INVISIBLE);
            questionPanel.setVisibility(View.GONE);
            setOverlayVisible(false);
            SoundPlayer.release();
            if (adBannerController != null) {
                adBannerController.destroy();
            }
            if (timerFuture != null) {
                timerFuture.cancel(true);
                timerFuture = null;
            }
            // Set before initData, because initData falls back to getIntent() only when
            // entryIntent is null, and getIntent() still returns the first launch intent here
            // since setIntent is not called.
            entryIntent = intent;
            initData();
            initViews();
            refreshCoinCount();
            refreshHintLabel();
            refreshBonusLabel();
            bindQuestion();
            // bindQuestion's TF branch leaves the title colour and image alone, so both are reset
            // here after binding.
            questionTitleLabel.setTextColor(getResources().getColor(R.color.quiz_text_question));
            questionImage.setVisibility(View.GONE);
            android.support.v4.media.session.AppGate.loadRewarded(this);
            AdShowHelper.refreshAds(this);
            adBannerController = PrayerHelper.attach(this, (ViewGroup) findViewById(R.id.quiz_banner), "BB_Q");
            trackEntrySource();
            if (SplashActivity.splashFinished) {
                splashDialog = new DelegateHolder(this, 11);
            } else {
                checkVipReward();
            }
            broadcastTfWidgetRefresh();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Effects stay muted and the music paused while the screen is hidden; onResume recomputes
        // both from QuizSettings.
        SoundPlayer.soundMuted = true;

        SoundPlayer.pauseBgm();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Pause the audio player while the quiz is shown.
        if (AudioPlayer.isOpen() && AudioPlayer.getState() == 1004) {
            AudioPlayer.getInstance().pause();
        }

        // The player is started here only when a start is still pending; it is paused when QuizSettings.isMusicOn
        // returns false.
        SoundPlayer.soundMuted = !com.facebook.applinks.QuizSettings.isSoundOn(getApplicationContext());
        if (com.facebook.applinks.QuizSettings.isMusicOn(getApplicationContext())) {
            MediaPlayer mediaPlayer = SoundPlayer.bgmPlayer;
            if (mediaPlayer != null && SoundPlayer.bgmPaused) {
                mediaPlayer.start();
                SoundPlayer.bgmPaused = false;
            }
        } else {
            SoundPlayer.pauseBgm();
        }
        // Tablets hide both VIP panels and the anchor and show the widget panel only when
        // shouldShowTfWidget allows it; phones show exactly one of tipHintPanel and tfWidgetPanel.
        // Only the tablet path refreshes the coin count.
        if (DeviceInfo.isTablet(this)) {
            tipHintPanel.setVisibility(View.GONE);
            tfWidgetPanel.setVisibility(shouldShowTfWidget(levelId) ? View.VISIBLE : View.GONE);
            tipPanelExtra.setVisibility(View.GONE);
            overlayAnchorView.setVisibility(View.GONE);
            refreshCoinCount();
        } else {
            if (shouldShowTfWidget(levelId)) {
                tipHintPanel.setVisibility(View.GONE);
                tfWidgetPanel.setVisibility(View.VISIBLE);
            } else {
                tipHintPanel.setVisibility(View.VISIBLE);
                tfWidgetPanel.setVisibility(View.GONE);
            }
            tipPanelExtra.setVisibility(View.VISIBLE);
            overlayAnchorView.setVisibility(View.VISIBLE);
        }
    }

    public final void trackEntrySource() {
        // Maps Key_Enter_From to one analytics event. A missing or unknown value logs nothing, and
        // Objects.equals handles a null extra.
        if (entryIntent != null) {
            String entryFrom = entryIntent.getStringExtra("Key_Enter_From");
            if (Objects.equals(entryFrom, "Value_Enter_From_Daily_Comm")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_D_C", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Jigsaw")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_J", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Daily_Comm_Pop")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_D_C_P", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Quiz_Fragment")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_Q_F", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Notification")) {
                // Notification entries also report the intent's nt_t value (0 when absent) and the
                // remote splash flag as 1 or 0.
                Bundle extras = new Bundle();
                extras.putInt("nt_t", entryIntent.getIntExtra("nt_t", 0));
                extras.putInt("nps", PrefRemoteConfig.getForceQuizNotificationEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_Q_A_F_N", extras);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_MN_Result_Page")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_MN_RP", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Quit")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_QT", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Today_TFQuiz")) {
                AnalyticsLogger.logEvent(this, "E_Q_A_F_TD_TF", null);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_Widget")) {
                // Both widget entries report their remote splash-forcing flag as 1 or 0 under the
                // ws key.
                Bundle extras = new Bundle();
                extras.putInt("ws", PrefRemoteConfig.getForceBibleToolTriviaWidgetEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_Q_A_F_BTW", extras);
            } else if (Objects.equals(entryFrom, "Value_Enter_From_TF_Quiz_Widget")) {
                Bundle extras = new Bundle();
                extras.putInt("ws", PrefRemoteConfig.getForceTFQuizWidgetEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_Q_A_F_A_W", extras);
            }
        }
    }

    /**
     * Binds every view, builds the four answer buttons, writes the fixed prices and attaches
     * QuizClickListener codes 0 to 22, each used once. It runs again on the TF widget re-entry, so
     * all bindings and listeners are rebuilt then.
     */
    public final void initViews() {
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);
        toolbarView = findViewById(R.id.quiz_toolbar);
        headerView = findViewById(R.id.quiz_header);
        quizContainerView = findViewById(R.id.quiz_container);
        contentView = findViewById(R.id.quiz_content);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.quiz_banner);
        questionCountContainer = findViewById(R.id.quiz_count_box);
        questionCountLabel = (TextView) findViewById(R.id.quiz_count);
        quizCardView = findViewById(R.id.quiz_card);
        // levelCountLabel is bound to quiz_timer_seconds.
        levelCountLabel = (TextView) findViewById(R.id.quiz_timer_seconds);
        answerPanel = findViewById(R.id.quiz_question);
        questionTitleLabel = (TextView) findViewById(R.id.quiz_question_title);
        questionImage = (ImageView) findViewById(R.id.quiz_question_image);
        coinCountLabel = (TextView) findViewById(R.id.quiz_coins);
        levelLabel = (TextView) findViewById(R.id.quiz_level_text);
        optionViewA = findViewById(R.id.quiz_answer_a);
        optionViewB = findViewById(R.id.quiz_answer_b);
        optionViewC = findViewById(R.id.quiz_answer_c);
        optionViewD = findViewById(R.id.quiz_answer_d);
        ArrayList optionList = new ArrayList<>();
        optionList.add(optionViewA);
        optionList.add(optionViewB);
        optionList.add(optionViewC);
        optionList.add(optionViewD);
        ArrayList labelList = new ArrayList<>();
        labelList.add("A");
        labelList.add("B");
        labelList.add("C");
        labelList.add("D");

        answerButtons = new ArrayList<>();
        // Index i pairs optionList and labelList, so option A gets label A and so on; both lists
        // must keep four entries in the same order.
        for (int i = 0; i < 4; i++) {
            View option = (View) optionList.get(i);
            String str = (String) labelList.get(i);
            if (isTfQuiz) {
                // In TF mode, buttons 0 and 1 get tap code 0 and buttons 2 and 3 get code 1;
                // loadNextQuestion later moves buttons 0 to 2 back to code 1.
                if (i != 0 && i != 1) {
                    // Normal Mode
                    answerButtons.add(new CtrQuizItemBtn(option, str, new QuizTapListener(this, 1)));
                } else {
                    // Tf_Mode
                    answerButtons.add(new CtrQuizItemBtn(option, str, new QuizTapListener(this, 0)));
                }
            } else {
                answerButtons.add(new CtrQuizItemBtn(option, str, new QuizTapListener(this, 1)));
            }
        }

        timerProgressBar = (RoundRectBorderProgress) findViewById(R.id.quiz_timer_bar);
        questionProgressCircle = (ViewProgressCircle) findViewById(R.id.quiz_timeup_ring);
        resultPanel = findViewById(R.id.quiz_fail_panel);
        prayerPanel = findViewById(R.id.quiz_pass_panel);
        progressBonusView = findViewById(R.id.quiz_pass_bonus);
        tfQuizPanel = findViewById(R.id.quiz_pause_panel);
        successPanel = findViewById(R.id.quiz_fail_card);
        progressContainer = findViewById(R.id.quiz_pass_progress);
        progressCard = findViewById(R.id.quiz_pass_card);
        footerView = findViewById(R.id.quiz_pause_card);
        tipHintPanel = findViewById(R.id.quiz_pass_vip);
        tfWidgetPanel = findViewById(R.id.quiz_pass_widget);
        tipPanelExtra = findViewById(R.id.quiz_fail_vip);
        overlayAnchorView = findViewById(R.id.quiz_pause_vip);
        levelProgressBar = (ProgressBar) progressContainer.findViewById(R.id.quiz_pass_progress_bar);
        progressLeftView = progressContainer.findViewById(R.id.quiz_pass_progress_start);
        progressRightView = progressContainer.findViewById(R.id.quiz_pass_progress_end);
        progressTopView = findViewById(R.id.quiz_jigsaw_reward);
        hintButtonOne = findViewById(R.id.quiz_fail_back);
        hintButtonTwo = findViewById(R.id.quiz_pass_back);
        coinBuyButtonA = findViewById(R.id.quiz_fail_ad_retry);
        coinBuyButtonA.setClipToOutline(true);
        TextView coinCostA = (TextView) coinBuyButtonA.findViewById(R.id.quiz_fail_ad_retry_coins);
        // quiz_times is formatted with the number 50.
        coinCostA.setText(getString(R.string.quiz_times, 50));
        coinBuyButtonB = findViewById(R.id.quiz_fail_ad_skip);
        coinBuyButtonB.setClipToOutline(true);
        coinBuyButtonC = findViewById(R.id.quiz_fail_coin_skip);
        TextView coinCostB = (TextView) coinBuyButtonC.findViewById(R.id.quiz_fail_coin_skip_cost);
        // 200 matches the AppUtil.coinCount threshold showHintResultPanel checks before showing this button
        // instead of coinBuyButtonB.
        coinCostB.setText(String.valueOf(200));
        skipButton = findViewById(R.id.quiz_fail_retry);
        bonusButtonA = findViewById(R.id.quiz_pass_next);
        bonusButtonB = findViewById(R.id.quiz_pass_ad_next);
        bonusButtonB.setClipToOutline(true);

        tipButtonA = findViewById(R.id.quiz_pause_resume);
        tipButtonB = findViewById(R.id.quiz_pause_quit);
        optionPanelLeft = findViewById(R.id.quiz_music_btn);
        optionPanelRight = findViewById(R.id.quiz_sound_btn);
        leftIcon = (ImageView) optionPanelLeft.findViewById(R.id.quiz_music_icon);
        rightIcon = (ImageView) optionPanelRight.findViewById(R.id.quiz_sound_icon);
        leftIcon.setImageResource(com.facebook.applinks.QuizSettings.isMusicOn(this) ? R.drawable.quiz_music_on : R.drawable.quiz_music_off);
        rightIcon.setImageResource(com.facebook.applinks.QuizSettings.isSoundOn(this) ? R.drawable.quiz_sound_on : R.drawable.quiz_sound_off);
        TextView hintCostA = (TextView) findViewById(R.id.quiz_pass_ad_coins);
        hintCostA.setText(getString(R.string.quiz_times, 50));
        levelNextLabel = (TextView) findViewById(R.id.quiz_pass_ad_next_level);
        levelNextLabelTwo = (TextView) findViewById(R.id.quiz_pass_next_level);
        nextLevelPanel = findViewById(R.id.quiz_coin_box);
        backgroundTarget = findViewById(R.id.quiz_flying_coin);
        fillerView = findViewById(R.id.quiz_flying_filler);
        rewardAnimation = (LottieAnimationView) findViewById(R.id.quiz_reward_anim);
        startButton = findViewById(R.id.quiz_pause_btn);
        exitButton = findViewById(R.id.quiz_add_time_btn);
        retryButton = findViewById(R.id.quiz_eraser_btn);
        nextButton = findViewById(R.id.quiz_ad_coins_btn);
        hintEmptyPanel = findViewById(R.id.quiz_add_time_price);
        coinCostLabelA = (TextView) findViewById(R.id.quiz_add_time_cost);
        hintCountLabel = (TextView) findViewById(R.id.quiz_add_time_count);
        hintEmptyPanelTwo = findViewById(R.id.quiz_eraser_price);
        coinCostLabelB = (TextView) findViewById(R.id.quiz_eraser_cost);
        bonusCountLabel = (TextView) findViewById(R.id.quiz_eraser_count);
        bonusCostLabel = (TextView) findViewById(R.id.quiz_ad_coins_amount);
        // Fixed prices shown beside the add-time and eraser buttons while their counts are zero.
        coinCostLabelA.setText(String.valueOf(100));
        coinCostLabelB.setText(String.valueOf(120));
        bonusCostLabel.setText(getString(R.string.quiz_times, 50));
        questionPanel = findViewById(R.id.quiz_timeup_panel);
        questionTimerLabel = (TextView) questionPanel.findViewById(R.id.quiz_timeup_seconds);
        questionHeaderView = questionPanel.findViewById(R.id.quiz_timeup_header);
        questionTimerButton = questionPanel.findViewById(R.id.quiz_timeup_ad_btn);
        questionTimerButton.setClipToOutline(true);
        questionHintButton = questionPanel.findViewById(R.id.quiz_timeup_coin_btn);
        TextView questionHintCost = (TextView) questionHintButton.findViewById(R.id.quiz_timeup_coin_cost);
        // 100 matches the AppUtil.coinCount threshold showQuestionIntro checks before showing this button
        // instead of the timer button.
        questionHintCost.setText(String.valueOf(100));
        questionHintPanel = questionPanel.findViewById(R.id.quiz_timeup_skip);
        questionNumberLabel = (TextView) questionPanel.findViewById(R.id.quiz_timeup_question);
        lockOverlay = findViewById(R.id.quiz_lock);
        lockOverlay.setVisibility(View.GONE);
        panelView = findViewById(R.id.quiz_vip_reward_panel);
        panelHeader = findViewById(R.id.quiz_vip_reward_header);
        panelBody = findViewById(R.id.quiz_vip_reward_body);
        panelConfirm = findViewById(R.id.quiz_vip_reward_confirm);
        panelDismiss = findViewById(R.id.quiz_vip_reward_dismiss);

        startButton.setOnClickListener(new QuizClickListener(this, 7));
        exitButton.setOnClickListener(new QuizClickListener(this, 8));
        retryButton.setOnClickListener(new QuizClickListener(this, 10));
        nextButton.setOnClickListener(new QuizClickListener(this, 11));
        hintButtonOne.setOnClickListener(new QuizClickListener(this, 12));
        hintButtonTwo.setOnClickListener(new QuizClickListener(this, 13));
        skipButton.setOnClickListener(new QuizClickListener(this, 14));
        coinBuyButtonA.setOnClickListener(new QuizClickListener(this, 9));
        coinBuyButtonB.setOnClickListener(new QuizClickListener(this, 15));
        coinBuyButtonC.setOnClickListener(new QuizClickListener(this, 16));
        bonusButtonA.setOnClickListener(new QuizClickListener(this, 17));
        bonusButtonB.setOnClickListener(new QuizClickListener(this, 18));
        tipButtonA.setOnClickListener(new QuizClickListener(this, 19));
        tipButtonB.setOnClickListener(new QuizClickListener(this, 20));
        optionPanelLeft.setOnClickListener(new QuizClickListener(this, 21));
        optionPanelRight.setOnClickListener(new QuizClickListener(this, 22));
        questionTimerButton.setOnClickListener(new QuizClickListener(this, 0));
        questionHintButton.setOnClickListener(new QuizClickListener(this, 1));
        questionHintPanel.setOnClickListener(new QuizClickListener(this, 2));
        tipAnchorView = findViewById(R.id.quiz_ad_countdown);
        hintPanel = findViewById(R.id.quiz_hint);
        // Each panel contains its own quiz_vip_btn; searching from the panel rather than the
        // activity finds that panel's button, so the three get codes 3, 5 and 6.
        tipHintPanel.findViewById(R.id.quiz_vip_btn).setOnClickListener(new QuizClickListener(this, 3));
        tfWidgetPanel.findViewById(R.id.quiz_widget_btn).setClipToOutline(true);
        tfWidgetPanel.findViewById(R.id.quiz_widget_btn).setOnClickListener(new QuizClickListener(this, 4));
        tipPanelExtra.findViewById(R.id.quiz_vip_btn).setOnClickListener(new QuizClickListener(this, 5));
        overlayAnchorView.findViewById(R.id.quiz_vip_btn).setOnClickListener(new QuizClickListener(this, 6));

        // Listen for layout passes of the progress view
        try {
            // If quiz_timer_frame is absent, the null view makes the next line throw, and the
            // catch leaves the screen without this layout listener.
            final View progressView = findViewById(R.id.quiz_timer_frame);
            final View footerRoot = findViewById(R.id.quiz_timer_card);
            progressView.getViewTreeObserver().addOnGlobalLayoutListener(new QuizLayoutListener(progressView, footerRoot));

        } catch (Exception e) {
        }
    }

    public final void initData() {
        Prefs.put(this, "r_t_r_d", "k_r_i_f", Boolean.FALSE, Boolean.TRUE);

        // A null entryIntent happens only on the first call from onCreate's path before
        // assignment; onNewIntent sets it beforehand.
        if (entryIntent == null) {
            entryIntent = getIntent();
        }
        // -1 means no TF question. A TF index with no question from getPopTFQuiz leaves isTfQuiz
        // unchanged and falls back to the normal level flow.
        tfQuizIndex = entryIntent.getIntExtra("Key_TFQuiz_Index", -1);
        tfQuizAnswerIndex = entryIntent.getIntExtra("Key_TFQuiz_Index_ANSWER", -1);
        if (tfQuizIndex != -1) {
            tfQuiz = ModelTFQuiz.getPopTFQuiz(tfQuizIndex);
            if (tfQuiz != null) {
                isTfQuiz = true;
            }
        }
        if (entryIntent == null) {
            entryIntent = getIntent();
        }
        // A missing level id becomes level 1 and is logged with the entry source, so a bad launch
        // still shows a level.
        levelId = entryIntent.getIntExtra("Key_Quiz_Level_ID", -1);
        if (levelId == -1) {
            levelId = 1;
            AppLog.error(this, "Error in QuizActivity initData level_id. Enter_From: " + entryIntent.getStringExtra("Key_Enter_From"));
        }

        // A missing level or first question throws instead of showing an empty screen.
        quizLevel = ModelQuiz.getQuizLevel(levelId);
        if (quizLevel == null) {
            throw new RuntimeException("Error in QuizActivity initData quizLevel");
        }
        questionIndex = 0;
        // Reads question 0 of the level; bindQuestion shows it.
        currentQuizItem = ModelQuiz.getConfQuizItem(quizLevel.level_id, 0);
        if (currentQuizItem == null) {
            throw new RuntimeException("Error in QuizActivity initData confQuizItem");
        }
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_card_slide_out);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_card_slide_in);
        wrongShakeAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_option_out);
        correctFlashAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_option_in);
        bingoPopAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_pop);
        shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.quiz_pop_back);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Gives the fade used by the pass and fail panels an ease-in-out curve.
        fadeInAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        answerOrder.clear();
        for (int i = 0; i < 4; i++) {
            answerOrder.add(i);
        }

        // start play music
        try {
            // Any earlier player is released first, so re-entry never leaves two players running.
            // If creation or setup throws, the error is ignored and bgmPaused keeps its
            // previous value.
            SoundPlayer.release();
            SoundPlayer.bgmPlayer = MediaPlayer.create(this, R.raw.quiz_music);
            SoundPlayer.bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            SoundPlayer.bgmPlayer.setVolume(0.5f, 0.5f);
            SoundPlayer.bgmPlayer.setLooping(true);
            SoundPlayer.bgmPlayer.setOnCompletionListener(new MusicCompletionListener());
            SoundPlayer.bgmPlayer.setOnErrorListener(new MusicErrorListener());
            SoundPlayer.bgmPlayer.start();
            SoundPlayer.bgmPaused = false;
        } catch (Exception e) {
        }
        // then apply the user's settings
        SoundPlayer.soundMuted = !com.facebook.applinks.QuizSettings.isSoundOn(getApplicationContext());
        if (com.facebook.applinks.QuizSettings.isMusicOn(getApplicationContext())) {
            MediaPlayer mediaPlayer = SoundPlayer.bgmPlayer;
            if (mediaPlayer != null && SoundPlayer.bgmPaused) {
                mediaPlayer.start();
                SoundPlayer.bgmPaused = false;
            }
        } else {
            SoundPlayer.pauseBgm();
        }
        // Working status means the level has not been passed yet; showLevelComplete reads this
        // flag.
        levelIncomplete = quizLevel.quizLevelStatus == QuizLevelStatus.Working;
    }

    public final void setOverlayVisible(boolean show) {
        // Null before initViews has run, hence the guard.
        if (lockOverlay != null) {
            lockOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void refreshCoinCount() {
        if (coinCountLabel != null) {
            // Shows AppUtil.coinCount as plain digits.
            coinCountLabel.setText(String.valueOf(AppUtil.coinCount(this)));
        }
    }

    public final void refreshHintLabel() {
        // A positive count shows the count label and hides the price; 0 hides the label and shows
        // the add-time price panel. The count text is set either way.
        int hintCount = AppUtil.addTimeCount(this);
        hintEmptyPanel.setVisibility(hintCount > 0 ? View.INVISIBLE : View.VISIBLE);
        hintCountLabel.setVisibility(hintCount > 0 ? View.VISIBLE : View.INVISIBLE);
        hintCountLabel.setText(getString(R.string.quiz_times, hintCount));
    }

    public final void refreshBonusLabel() {
        // Same switch for eraser items: with 3 erasers the count label shows 3; with 0 the eraser
        // price panel shows instead.
        int bonusCount = AppUtil.eraserCount(this);
        hintEmptyPanelTwo.setVisibility(bonusCount > 0 ? View.INVISIBLE : View.VISIBLE);
        bonusCountLabel.setVisibility(bonusCount > 0 ? View.VISIBLE : View.INVISIBLE);
        bonusCountLabel.setText(getString(R.string.quiz_times, bonusCount));
    }

    // ==================== Quiz Logic ====================

    public final void bindQuestion() {
        // Only the first two buttons take part in TF mode; their labels come from
        // ModelTFQuiz.answers, compared by string with the converted right answer.
        if (isTfQuiz) {
            // Handle True/False quiz mode
            String correctAnswer = ModelTFQuiz.intParseYesOrNo(tfQuiz.rightAnswer);
            questionTitleLabel.setText(tfQuiz.title);

            for (int i = 0; i < 2; i++) {
                String answer = ModelTFQuiz.answers[i];
                boolean isCorrect = answer.equals(correctAnswer);
                answerButtons.get(i).updateBtn(isCorrect, answer);
            }

            // Hide extra answer buttons for True/False mode
            answerButtons.get(2).hideBtn();
            answerButtons.get(3).hideBtn();

            // TF questions show the level number but replace the question counter with the
            // true-or-false text.
            levelLabel.setText(getString(R.string.quiz_level, quizLevel.level_id));
            questionCountLabel.setText(R.string.quiz_true_or_false);
        } else {
            // Handle standard quiz mode
            answerButtons.get(2).showBtn();
            answerButtons.get(3).showBtn();

            questionCountContainer.setVisibility(View.VISIBLE);
            questionCountLabel.setVisibility(View.VISIBLE);
            levelLabel.setText(getString(R.string.quiz_level, quizLevel.level_id));
            // questionIndex 0 of a 10-question level passes 1 and 10 to the format string.
            questionCountLabel.setText(getString(R.string.quiz_question_count, questionIndex + 1, quizLevel.question_count));

            questionTitleLabel.setText(currentQuizItem.quizTitle);
            questionTitleLabel.setTextColor(getResources().getColor(R.color.quiz_text_question));
            questionImage.setVisibility(View.GONE);

            // Each button is marked correct by string equality with rightAnswer, so two answers
            // with the same text as rightAnswer would both count as correct.
            for (int i = 0; i < 4; i++) {
                String answer = currentQuizItem.quizAnswer.get(i);
                boolean isCorrect = answer.equals(currentQuizItem.rightAnswer);
                answerButtons.get(i).updateBtn(isCorrect, answer);
            }
        }
    }

    public final void startCountdown(boolean preserveProgress, boolean restartOnly) {
        // Cancels any running timer first and saves the bar's progress, so two timers never run
        // and lastBarProgress is current.
        stopCountdown();

        if (!preserveProgress) {
            // A fresh question gets 25500 ms; with preserveProgress the earlier duration is kept.
            countdownDuration = 25500L;
        }

        questionTimer = new QuizCountDownTimer(this, countdownDuration, 1);
        questionTimer.start();

        // restartOnly passes 1000, the full bar, to ProgressAnimation; otherwise the saved
        // lastBarProgress is passed, and the animation runs for countdownDuration.
        timerProgressBar.setMax(1000);
        Animation progressAnim = new ProgressAnimation(timerProgressBar, restartOnly ? 1000.0F : lastBarProgress);
        progressAnim.setDuration(countdownDuration);
        timerProgressBar.startAnimation(progressAnim);
    }

    public final void stopCountdown() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        questionTimer = null;
        // Read before clearAnimation, so the value saved is the one the bar showed when the
        // countdown stopped; startCountdown uses it. Needs timerProgressBar, so it runs only after
        // initViews.
        lastBarProgress = timerProgressBar.getProgress();
        timerProgressBar.clearAnimation();
    }

    public final void cancelProgressAnimation() {
        if (hintTimer != null) {
            hintTimer.cancel();
        }
        hintTimer = null;
        // Also stops the ring animation, so the time-up ring does not keep moving after its timer
        // is gone.
        questionProgressCircle.clearAnimation();
    }

    @Override
    public final void onExit() {
        // Teardown hook from the superclass: stops both timers, releases the music, destroys the
        // banner and cancels the scheduled countdown.
        stopCountdown();
        cancelProgressAnimation();
        SoundPlayer.release();
        if (adBannerController != null) {
            adBannerController.destroy();
        }
        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    public final void onAnswerSelected(CtrQuizItemBtn selectedButton) {
        // Buttons removed by the eraser ignore taps.
        if (selectedButton.erased) {
            return;
        }

        // Lock all other buttons
        setOverlayVisible(true);

        // The timer stops before the result is shown, so time cannot run out after an answer.
        stopCountdown();
        selectedButton.changeBtnBg();
        boolean isFinally = false;

        // For a correct answer, isFinally is read before checkPassLevel runs. A level that becomes
        // Finished on this very answer therefore still pays 2 coins and plays the coin flight;
        // only a level finished on an earlier visit skips them and goes to code 3 after 500 ms.
        if (selectedButton.bingo) {
            View bingoView = selectedButton.view;
            SoundPlayer.playSound(R.raw.quiz_right);
            rewardAnimation.setRotation(++rotationCount * 90);
            rewardAnimation.playAnimation();
            consecutiveWrongCount = 0;
            if (quizLevel.quizLevelStatus == QuizLevelStatus.Finished) {
                // finished before
                isFinally = true;
            }
            // checkPassLevel is called only for the last question; with 10 questions that is
            // questionIndex 9.
            if (questionIndex == quizLevel.question_count - 1) {
                ModelQuiz.checkPassLevel(this, quizLevel);
            }
            if (!isFinally) {
                ModelProp.addCoin(this, 2);
                playBingoFlight(bingoView, new QuizActivityRunnable(this, 2));
            } else {
                Scheduler.instance.schedule(new QuizActivityRunnable(this, 3), 500L, TimeUnit.MILLISECONDS);
            }
            animateAndRun(answerPanel, bingoPopAnim, null, new QuizUiRunnable(this, 0));

            // Both branches log FIN_Q with the question id when it exists and qw marking the
            // answer right or wrong.
            Bundle extras = new Bundle();
            ConfQuizItem consQuiz = ModelQuiz.getConfQuizItem(levelId, questionIndex);
            if (consQuiz != null) {
                extras.putInt("qi", consQuiz.quizId);
            }
            extras.putBoolean("qw", true);
            AnalyticsLogger.logEvent(this, "FIN_Q", extras);
        } else {
            SoundPlayer.playSound(R.raw.quiz_wrong);
            // A wrong answer adds to the streak, and callback code 1 runs 600 ms later.
            this.consecutiveWrongCount++;
            animateAndRun(answerPanel, bingoPopAnim, null, new QuizUiRunnable(this, 1));
            Scheduler.instance.schedule(new QuizActivityRunnable(this, 1), 600L, TimeUnit.MILLISECONDS);

            Bundle extras = new Bundle();
            ConfQuizItem consQuiz = ModelQuiz.getConfQuizItem(levelId, questionIndex);
            if (consQuiz != null) {
                extras.putInt("qi", consQuiz.quizId);
            }
            extras.putBoolean("qw", false);
            AnalyticsLogger.logEvent(this, "FIN_Q", extras);
        }
        // After every answer, an interstitial in state 4 or a rewarded ad still marked as showing
        // is reset, and both kinds of ad are requested again.
        InterstitialSlot interstitialSlot = AdShowHelper.interstitial;
        if (interstitialSlot != null && interstitialSlot.state == 4) {
            interstitialSlot.reset();
        }
        RewardedAdState adState = android.support.v4.media.session.AppGate.rewardedAd;
        if (adState != null && adState.state == RewardedAdState.AD_STATE_SHOWING) {
            adState.reset();
        }
        android.support.v4.media.session.AppGate.loadRewarded(this);
        AdShowHelper.refreshAds(this);
    }

    /**
     * The TF answer path always pays 2 coins for a correct answer, with no Finished check. It does
     * not change consecutiveWrongCount, log FIN_Q or reset ads.
     */
    public final void onTfAnswerSelected(CtrQuizItemBtn selectedButton) {
        if (selectedButton.erased) {
            return;
        }
        // Lock all other buttons
        setOverlayVisible(true);
        stopCountdown();
        selectedButton.changeBtnBg();
        if (selectedButton.bingo) {
            View bingoView = selectedButton.view;
            SoundPlayer.playSound(R.raw.quiz_right);
            rewardAnimation.setRotation(++rotationCount * 90);
            rewardAnimation.playAnimation();
            ModelProp.addCoin(this, 2);
            playBingoFlight(bingoView, new QuizActivityRunnable(this, 4));
            animateAndRun(answerPanel, bingoPopAnim, null, new QuizUiRunnable(this, 8));
        } else {
            SoundPlayer.playSound(R.raw.quiz_wrong);
            // A wrong TF answer runs callback code 5 after 500 ms while the panel pops with
            // UiRunnable 9.
            Scheduler.instance.schedule(new QuizActivityRunnable(this, 5), 500L, TimeUnit.MILLISECONDS);
            animateAndRun(answerPanel, bingoPopAnim, null, new QuizUiRunnable(this, 9));
        }
    }

    /**
     * Leaves TF mode and loads the normal question at the current questionIndex without
     * incrementing it. Buttons 0 to 2 get tap code 1 again; button 3 already has it from
     * initViews.
     */
    public static void loadNextQuestion(QuizActivity activity) {
        activity.isTfQuiz = false;
        activity.currentQuizItem = ModelQuiz.getConfQuizItem(activity.quizLevel.level_id, activity.questionIndex);
        for (int i = 0; i <= 2; i++) {
            activity.answerButtons.get(i).updateClickAction(new QuizTapListener(activity, 1));
        }
        // No question at this index runs reminder 6 and callback code 14 after 600 ms; otherwise
        // the card slides out and UiRunnable 6 follows.
        if (activity.currentQuizItem == null) {
            ReminderHelper.applyReminder(6, activity);
            Scheduler.instance.schedule(new QuizActivityRunnable(activity, 14), 600L, TimeUnit.MILLISECONDS);
        } else {
            animateAndRun(activity.quizCardView, activity.slideOutAnim, null, new QuizUiRunnable(activity, 6));
        }
    }

    public static void showQuestionIntro(QuizActivity activity) {
        // Display question introduction and setup timer
        AnalyticsLogger.logEvent(activity, "E_Q_C_P", null);
        activity.questionNumberLabel.setText(activity.getString(R.string.quiz_question_number,
                activity.questionIndex + 1, activity.quizLevel.question_count));
        // Clears leftover animations and sets alpha to 0 first, so each showing starts
        // transparent. questionHintPanel stays at alpha 0 in this method.
        activity.questionPanel.clearAnimation();
        activity.questionHintPanel.clearAnimation();
        activity.questionPanel.setAlpha(0f);
        activity.questionHintPanel.setAlpha(0f);
        activity.questionPanel.setVisibility(View.VISIBLE);
        // The hint button appears only when AppGate.isRewardedReady is false and AppUtil.coinCount is at least 100; otherwise
        // the timer button takes its place.
        if (!android.support.v4.media.session.AppGate.isRewardedReady(activity) && AppUtil.coinCount(activity) >= 100) {
            activity.questionHintButton.setVisibility(View.VISIBLE);
            activity.questionTimerButton.setVisibility(View.INVISIBLE);
        } else {
            activity.questionHintButton.setVisibility(View.INVISIBLE);
            activity.questionTimerButton.setVisibility(View.VISIBLE);
        }
        ObjectAnimator travelAnim = ObjectAnimator.ofFloat(activity.questionPanel, "alpha", 0f, 1f);
        travelAnim.setDuration(300L);
        travelAnim.start();
        Scheduler.instance.schedule(new QuizUiRunnable(activity, 7), 1300L, TimeUnit.MILLISECONDS);

        // Replaces any earlier intro timer, then starts a new one together with the 8000 ms ring
        // animation towards 100.
        activity.cancelProgressAnimation();
        activity.hintTimer = new QuizCountDownTimer(activity);
        activity.hintTimer.start();
        Animation progressAnim = new ProgressAnimation(activity.questionProgressCircle, 100.0F);
        progressAnim.setDuration(8000L);
        activity.questionProgressCircle.startAnimation(progressAnim);
    }

    public static void playButtonsEntry(QuizActivity activity) {
        // Animate buttons entrance
        for (int i = 0; i < 4; i++) {
            CtrQuizItemBtn button = activity.answerButtons.get(i);
            button.view.clearAnimation();
            button.view.startAnimation(activity.correctFlashAnim);
        }
    }

    public static void playButtonsExit(QuizActivity activity) {
        // Exit animation for answer buttons that are still shown
        for (int i = 0; i < 4; i++) {
            CtrQuizItemBtn button = activity.answerButtons.get(i);
            // Erased buttons are skipped, so they do not reappear during the exit animation.
            if (!button.erased) {
                button.view.startAnimation(activity.wrongShakeAnim);
            }
        }
    }

    // ==================== Animations ====================

    public static void animateBetween(View view, View start, View end, long duration, Runnable onStart, Runnable onEnd) {
        // Run the provided start action
        onStart.run();
        // Get global positions
        int[] startLocation = new int[2];
        start.getLocationOnScreen(startLocation);
        int startX = startLocation[0] + start.getWidth() / 2 - view.getWidth() / 2;
        int startY = startLocation[1] + start.getHeight() / 2 - view.getHeight() / 2;

        int[] endLocation = new int[2];
        end.getLocationOnScreen(endLocation);
        int endX = endLocation[0] + end.getWidth() / 2 - view.getWidth() / 2;
        int endY = endLocation[1] + end.getHeight() / 2 - view.getHeight() / 2;

        // Build a curved path for the animation
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point has x 0 and the mean of startY and endY as y, so the curve bends
        // towards the left edge; startY 1000 and endY 200 give a control y of 600.
        path.quadTo(0, (startY - endY) / 2f + endY, endX, endY);

        // Animate along the path
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
        animator.setDuration(duration);
        // onEnd is wrapped in AnimEndListener with code 1 and runs when the animator ends.
        animator.addListener(new AnimEndListener(onEnd, 1));
        animator.start();
    }

    public static void animateAndRun(View view, Animation animation, Runnable onStart, Runnable onEnd) {
        // Clearing and resetting let a shared Animation restart from the beginning. Animation
        // holds one listener, so each call replaces the callbacks of any earlier run of the same
        // object.
        view.clearAnimation();
        animation.reset();
        animation.setAnimationListener(new AnimListener(1, onStart, onEnd));
        view.startAnimation(animation);
    }

    /**
     * Builds an intent with only the level id and entry source, so no TF extras are set and
     * initData takes the normal flow.
     */
    public static void launch(Context context, int levelId, String enterFrom) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("Key_Quiz_Level_ID", levelId);
        intent.putExtra("Key_Enter_From", enterFrom);
        context.startActivity(intent);
    }

    public final void loadNextLevel() {
        // If no level follows, levelId stays incremented and quizLevel becomes null, with nothing
        // else changed, so callers must not use quizLevel afterwards.
        levelId++;
        quizLevel = ModelQuiz.getQuizLevel(levelId);
        if (quizLevel != null) {
            questionIndex = 0;
            currentQuizItem = ModelQuiz.getConfQuizItem(levelId, 0);

            bindQuestion();
            // A new level gets the full 25500 ms and a bar restarted from 1000.
            startCountdown(false, true);
        }
    }

    /**
     * Moves to the next question of the current level. When getConfQuizItem returns null for the
     * new index, as after the last of 10 questions (index 9 to 10), the level ends with an
     * interstitial, reminder 6, a preload of the next background and callback code 13 after 600
     * ms.
     */
    public static void advanceToNextLevel(QuizActivity activity) {
        activity.questionIndex++;
        activity.currentQuizItem = ModelQuiz.getConfQuizItem(activity.quizLevel.level_id, activity.questionIndex);
        if (activity.currentQuizItem == null) {
            AdShowHelper.showInterstitial(activity, NotifyType.QUIZ);
            ReminderHelper.applyReminder(6, activity);
            ModelQuizBg.loadNextQuizBg(activity.quizLevel.level_id);
            Scheduler.instance.schedule(new QuizActivityRunnable(activity, 13), 600L, TimeUnit.MILLISECONDS);
        } else {
            // Otherwise the card slides out and UiRunnable 4 shows the next question.
            animateAndRun(activity.quizCardView, activity.slideOutAnim, null, new QuizUiRunnable(activity, 4));
        }
    }

    public final void playProgressAnimation() {
        int[] progressValues = new int[2];
        // Animates the level bar from the previous level's box progress to this level's over 800
        // ms; ProgressEndListener code 2 runs at the end.
        progressValues[0] = ModelQuiz.getBoxProgress(levelId - 1, false);
        progressValues[1] = ModelQuiz.getBoxProgress(levelId, true);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(levelProgressBar, "progress", progressValues);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.setDuration(800L);
        progressAnimator.addListener(new ProgressEndListener(this, 2));
        progressAnimator.start();
    }

    public final void showLevelComplete(boolean animateProgress) {
        // Adds one to the stored level prayer count, read with default 0.
        Prefs.put(this, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_QUIZ_LEVEL_PRAYER_COUNT",
                Prefs.get(this, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_QUIZ_LEVEL_PRAYER_COUNT", 0) + 1,
                0);
        String levelParam = null;
        AnalyticsLogger.logEvent(this, "E_Q_PA", null);

        SoundPlayer.playSound(R.raw.quiz_pass);
        // Sets the bar to the previous level's value so that playProgressAnimation starts from the
        // value already shown.
        int progressValue = ModelQuiz.getBoxProgress(levelId - 1, false);
        levelProgressBar.setProgress(progressValue);
        prayerPanel.setVisibility(View.VISIBLE);

        // Same panel rules as onResume, except that tipPanelExtra and overlayAnchorView are not
        // touched here. S_Q_W_C is logged whenever the widget offer is shown.
        if (DeviceInfo.isTablet(this)) {
            tipHintPanel.setVisibility(View.GONE);
            if (shouldShowTfWidget(levelId)) {
                tfWidgetPanel.setVisibility(View.VISIBLE);
                AnalyticsLogger.logEvent(this, "S_Q_W_C", null);
            } else {
                tfWidgetPanel.setVisibility(View.GONE);
            }
        } else {
            if (shouldShowTfWidget(levelId)) {
                tipHintPanel.setVisibility(View.GONE);
                tfWidgetPanel.setVisibility(View.VISIBLE);
                AnalyticsLogger.logEvent(this, "S_Q_W_C", null);
            } else {
                tipHintPanel.setVisibility(View.VISIBLE);
                tfWidgetPanel.setVisibility(View.GONE);
            }
        }

        progressContainer.startAnimation(fadeInAnim);

        QuizLevel nextLevel = ModelQuiz.getQuizLevel(levelId + 1);
        // Without a next level, both next buttons are hidden.
        if (nextLevel != null) {
            levelNextLabel.setText(getString(R.string.quiz_level, nextLevel.level_id));
            levelNextLabelTwo.setText(getString(R.string.quiz_level, nextLevel.level_id));
        } else {
            bonusButtonB.setVisibility(View.INVISIBLE);
            bonusButtonA.setVisibility(View.INVISIBLE);
        }
        // An advancing level locks input, shows the bonus view and either animates the bar or
        // starts the countdown with code 11; a level passed before hides the bonus view and starts
        // code 12 only when animateProgress is false.
        if (levelIncomplete) {
            // Handle level that advances the quiz progress
            setOverlayVisible(true);
            progressBonusView.setVisibility(View.VISIBLE);
            // Animate the progress bar or start the countdown
            if (animateProgress) {
                playProgressAnimation();
            } else {
                timerFuture = CountdownHelper.start(this, tipAnchorView, new QuizActivityRunnable(this, 11));
            }

            // Restores the height removed by the other branch, using the flag so it is added back
            // once.
            if (progressOffsetApplied) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressCard.getLayoutParams();
                int height = params.height;
                params.height = progressBonusView.getHeight() + height;
                progressCard.setLayoutParams(params);
                progressOffsetApplied = false;
            }

            // Report the completed level when the last display time is recent enough
            int preLevel = levelId;
            // Tracking runs only when a display time is stored and is at most getLvDotLimitHour
            // hours old; a limit of 24 allows 86,400,000 ms.
            long lastDisplayTime = Prefs.get(this, "fn_dt_stf", "kn_l_d_b_t", 0L);
            if (lastDisplayTime != 0L
                    && System.currentTimeMillis() - lastDisplayTime <= PrefRemoteConfig.getLvDotLimitHour(this) * 3600 * 1000L) {
                MainApplication mainApplication = null;
                try {
                    mainApplication = MainApplication.instance;
                    levelParam = String.valueOf(preLevel);
                } catch (Exception ignore) {
                }
                // levelParam stays null if MainApplication.instance throws, and then only the LV
                // error is logged.
                if (mainApplication != null && !TextUtils.isEmpty(levelParam)) {
                    try {
                        AdjustEvent lvEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                        lvEvent.addPartnerParameter("level_complete", levelParam);
                        Adjust.trackEvent(lvEvent);
                    } catch (Exception e) {
                        AppLog.error(mainApplication, "Error in AJ Track: " + e.getMessage());
                    }

                    try {
                        HashMap<String, Object> afEventValues = new HashMap<>();
                        afEventValues.put("level_complete", levelParam);
                        AppsFlyerLib.getInstance().logEvent(mainApplication,
                                "QPP", afEventValues, new AppsFlyerStartListener(11));
                    } catch (Exception e) {
                        AppLog.error(mainApplication, "Error in AP Track: " + e.getMessage());
                    }
                } else {
                    AppLog.error(mainApplication, "Error in LV Track");
                }
            }
            // Tags the pass, for example QP_12 for level 12, and refreshes the home-screen widget.
            AnalyticsLogger.logTag(this, "QP_" + levelId);
            WidgetHelper.refreshBibleToolWidget(this);
        } else {
            // Handle level that does not advance the quiz progress
            progressBonusView.setVisibility(View.GONE);
            if (!progressOffsetApplied) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressCard.getLayoutParams();
                // Shrinks the card by the bonus view's height while the flag says it has not been
                // shrunk yet.
                params.height -= progressBonusView.getHeight();
                progressCard.setLayoutParams(params);
                progressOffsetApplied = true;
            }
            if (!animateProgress) {
                timerFuture = CountdownHelper.start(this, tipAnchorView, new QuizActivityRunnable(this, 12));
            }
        }
        // Carries the flag to the next level so its pass panel can decide; without a next level
        // the old value stays.
        if (nextLevel != null) {
            levelIncomplete = nextLevel.quizLevelStatus == QuizLevelStatus.Working;
        }
    }

    /**
     * Runs only when AppGate.isAlive returns true. On tablets the delayed path runs at most once per
     * formatted date; both key strings must stay identical or the once-a-day check stops matching.
     */
    public final void checkVipReward() {
        if (android.support.v4.media.session.AppGate.isAlive(this)) {
            // Non-tablet devices, and tablets that have already shown it today, go straight to
            // callbackAdapter.invoke(). The first tablet call of a day locks input, stores today's
            // key and posts TaskRunnable 13 after 400 ms, so a second call on the same date
            // invokes the adapter directly.
            CallbackAdapter callbackAdapter = new CallbackAdapter(this, 15);
            // Show the reward only once a day
            if (DeviceInfo.isTablet(this)
                    && !(Boolean) Prefs.get(this, "FILE_NAME_VIP_REWARD",
                    "v_q_p_r:" + ConfigProvider.formatDate(ConfigProvider.currentTime()), Boolean.FALSE)) {
                setOverlayVisible(true);
                String key = "v_q_p_r:" + ConfigProvider.formatDate(ConfigProvider.currentTime());
                Boolean value = Boolean.TRUE;
                Prefs.put(this, "FILE_NAME_VIP_REWARD", key, value, value);
                ConfigProvider.postDelayed(this, new TaskRunnable(13, this, callbackAdapter), 400L, TimeUnit.MILLISECONDS);
            } else {
                callbackAdapter.invoke();
            }
        }
    }

    public final void playBingoFlight(View sourceView, Runnable onComplete) {
        // Moves the flying coin from the tapped answer to the coin box in 600 ms. Code 9 runs at
        // the start, and DispatchRunnable 29, which wraps onComplete, runs at the end; the source
        // view gets its own animation 100 ms later.
        animateBetween(backgroundTarget, sourceView, nextLevelPanel, 600L,
                new QuizActivityRunnable(this, 9),
                new DispatchRunnable(29, this, onComplete));
        Scheduler.instance.schedule(new QuizViewAnimRunnable(this, sourceView, 0), 100L, TimeUnit.MILLISECONDS);
    }

    public final void showHintResultPanel() {
        AnalyticsLogger.logEvent(this, "E_Q_F_P", null);
        // A third wrong answer in a row with no rewarded ad and 250 coins shows button C; with a
        // rewarded ad ready it shows B.
        SoundPlayer.playSound(R.raw.quiz_fail);
        // From the third wrong answer in a row, button A is replaced by C when AppGate.isRewardedReady is false and
        // AppUtil.coinCount is at least 200, and by B otherwise.
        if (this.consecutiveWrongCount > 2) {
            coinBuyButtonA.setVisibility(View.INVISIBLE);
            if (!android.support.v4.media.session.AppGate.isRewardedReady(this) && AppUtil.coinCount(this) >= 200) {
                coinBuyButtonB.setVisibility(View.INVISIBLE);
                coinBuyButtonC.setVisibility(View.VISIBLE);
            } else {
                coinBuyButtonB.setVisibility(View.VISIBLE);
                coinBuyButtonC.setVisibility(View.INVISIBLE);
            }
        } else {
            // The first and second wrong answers in a row show only button A.
            coinBuyButtonA.setVisibility(View.VISIBLE);
            coinBuyButtonB.setVisibility(View.INVISIBLE);
            coinBuyButtonC.setVisibility(View.INVISIBLE);
        }
        resultPanel.setVisibility(View.VISIBLE);
        // The fail card fades in with fadeInAnim when the panel appears.
        successPanel.startAnimation(fadeInAnim);

        // The countdown with code 0 starts only when MgrLifecycle.currentActivity has QuizActivity
        // in its class name, so no countdown starts while another screen is in front; any earlier
        // timerFuture reference is overwritten.
        Activity activity = MgrLifecycle.currentActivity;
        if (activity != null && activity.getLocalClassName().contains("QuizActivity")) {
            timerFuture = CountdownHelper.start(
                    this, tipAnchorView, new QuizActivityRunnable(this, 0));
        }
    }

    public final void broadcastTfWidgetRefresh() {
        // Runs only for the TF widget entry. It moves the stored TF index forward and wraps at the
        // question count, so with 30 questions index 29 becomes 0, then asks the widget to redraw.
        if (entryIntent != null && Objects.equals(entryIntent.getStringExtra("Key_Enter_From"), "Value_Enter_From_TF_Quiz_Widget")) {
            AnalyticsLogger.setTfQuizIndex((AnalyticsLogger.getTfQuizIndex(this) + 1) % ModelTFQuiz.getTFQuizCount(), this);
            int widgetState = WidgetHelper.state;
            try {
                Intent intent = new Intent("com.code.holybible.refresh_tf_quiz_widget");
                // The broadcast is limited to this app's package, and any exception while sending
                // it is ignored.
                intent.setPackage(getPackageName());
                sendOrderedBroadcast(intent, null);
            } catch (Exception e) {
            }
        }
    }
}
