/*
 * Runs the launch screen: it shows today's date, then either a consent panel with two tappable
 * policy ranges or, once agreement is stored, a loading state that plays a Lottie animation and
 * schedules a one-second timer task. onCreate reads the launch intent's Key_Target_Activity and
 * Key_Enter_From extras three times: to hand a notification type to RemoteNotifyHelper, to build
 * the static AdRequestFactory.message, and to log one entry event. Agreeing through onClick stores
 * the flag and switches to the same loading state. animateProgress drives the progress bar to 1000
 * or calls navigateToTarget directly, which rebuilds an intent for the requested screen, copies
 * its extras, sets the static flags and calls onExit before finish(). onExit detaches and cancels
 * every animator, both Lottie views and the scheduled timer, and nulls each field.
 */
package com.code.bibleproject.activity;

import ads.AdRequestFactory;

import androidx.core.app.ActivityCompat;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import ads.NativeAdSlot;

import callback.PolicyClickSpan;
import app.callback.SplashAnimatorListener;
import app.callback.SplashAwareActivity;
import callback.SlideUpdateListener;
import callback.SplashTimerTask;

import adload.AdLoadHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.MgrRegister;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import model.AdPlacement;
import types.Language;
import notifytype.NotifyType;

import touch.TouchGuard;

import prefs.Prefs;

import notifyview.RemoteNotifyHelper;

import prayer.PrayerHelper;

import adshow.AdShowHelper;

import app.init.SdkInitializer;

import executor.TaskExecutor;

import ads.AdCountChecker;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import info.AppInfo;

/**
 * Launch screen activity; it registers itself as click listener for the agree button only, in
 * onCreate.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends SplashAwareActivity implements View.OnClickListener {

    /**
     * Root splash view; hidden when the loading state starts and used as the target of the
     * translationY animator built in slideInView.
     */
    public View slideView;
    /**
     * Shows the localized month name and day; its text colour is set per layout variant in
     * showAgreementState.
     */
    public TextView dateTextView;
    /**
     * Message line whose string and colour are chosen per layout variant when the loading state is
     * shown.
     */
    public TextView messageTextView;
    /**
     * One of two progress bars, picked in onCreate according to useDefaultLayout; animateProgress
     * animates its progress property.
     */
    public ProgressBar progressBar;
    /**
     * Default and alternative Lottie views; in the loading state only the one matching
     * useDefaultLayout is visible and playing.
     */
    public LottieAnimationView loadingAnimationView;
    public LottieAnimationView alternateAnimationView;
    /**
     * Animator moving progressBar toward 1000; replaced on every animateProgress call and released
     * by navigateToTarget and onExit.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Built by slideInView and released in onExit.
     */
    public ObjectAnimator slideAnimator;
    /**
     * Future of the SplashTimerTask scheduled by showAgreementState(true); onExit cancels it, so a
     * task that has not started yet never runs.
     */
    public ScheduledFuture timerFuture;

    /**
     * Container shown in the loading state (ll_splash_loading); its background drawable is chosen
     * per layout variant.
     */
    public View actionView;

    /**
     * Consent container (ll_splash_retry), visible only while agreement has not been given.
     */
    public View retryView;

    public TextView policyTextView;

    public long launchStartMillis;

    public long launchEndMillis;

    /**
     * Chooses between the default and the alternative set of progress bar, Lottie view, message
     * string, drawable and colours; the initial true is overwritten from ConfigProvider at the
     * start of onCreate, before any view is looked up.
     */
    public boolean useDefaultLayout = true;

    public long delayMillis = 500L;

    /**
     * Static, so its value outlives this instance; navigateToTarget sets it to false just before
     * finishing.
     */
    public static boolean splashPending2 = false;

    /**
     * Static, so it stays true after this instance finishes; navigateToTarget sets it right after
     * starting the target activity.
     */
    public static boolean splashFinished = false;


    /**
     * Releases every animation source this activity holds. For each animator and Lottie view,
     * listeners are removed before cancelling, because Animator.cancel() reports onAnimationCancel
     * and onAnimationEnd to registered listeners, and a leftover SplashAnimatorListener would
     * otherwise be called during teardown. Each field is nulled afterwards, so a second call does
     * nothing, but a later showAgreementState(true) would dereference a nulled Lottie view.
     */
    @Override
    public final void onExit(){
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }

        LottieAnimationView lottieAnimationView = this.loadingAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            this.loadingAnimationView.cancelAnimation();
            this.loadingAnimationView.clearAnimation();
            this.loadingAnimationView = null;
        }

        LottieAnimationView lottieAnimationView2 = this.alternateAnimationView;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.removeAllAnimatorListeners();
            this.alternateAnimationView.cancelAnimation();
            this.alternateAnimationView.clearAnimation();
            this.alternateAnimationView = null;
        }
        // cancel(true) may interrupt SplashTimerTask if it is already running; if it has not
        // started, it never runs.
        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    /**
     * Leaves the splash for the screen named by Key_Target_Activity. It stops the progress
     * animator (listeners removed first so its end callback is not delivered again) and records a
     * launch count. It then creates a fresh Intent per known target, copying only the extras that
     * target reads, and falls back to a plain MainActivity intent. Afterwards it updates the
     * static flags, calls onExit and finishes.
     */
    public final void navigateToTarget() {

        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }

        // Passes one more than the value AdLoadHelper.getLaunchCount returns, e.g. 4 becomes 5; it
        // runs before the target is chosen, so every navigation makes this call whatever the
        // target.
        Prefs.put(this, "fn_glb", "k_r_l_t", AdLoadHelper.getLaunchCount(this) + 1L, 0L);


        Intent intent = getIntent();
        // A null launch intent goes straight to MainActivity, with no extras and without the nt_t
        // forwarding below.
        if (intent == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent2;
            // Each branch starts a new Intent instead of reusing the launch intent, so only the
            // listed extras reach the target; absent int extras arrive as the defaults written
            // here, mostly -1.
            if ("ChatActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, ChatActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                intent2.putExtra("Key_Greeting_String_Index", intent.getIntExtra("Key_Greeting_String_Index", -1));

            } else if ("DailyDevotionActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, DailyDevotionActivity.class);
                intent2.putExtra("DATE_YEAR", intent.getIntExtra("DATE_YEAR", -1));
                intent2.putExtra("DATE_MONTH", intent.getIntExtra("DATE_MONTH", -1));
                intent2.putExtra("DATE_DAY", intent.getIntExtra("DATE_DAY", -1));
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));

            } else if ("MyPrayersActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, MyPrayersActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                intent2.putExtra("MY_PRAYER_CUR_MOOD_ID", intent.getIntExtra("MY_PRAYER_CUR_MOOD_ID", -1));

            } else if ("VerseShareActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, VerseShareActivity.class);

                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                // Book, chapter and verse each default to 1 here when the extra is absent, e.g. a
                // missing RECOMMEND_VERSE is passed on as 1.
                intent2.putExtra("RECOMMEND_BOOK", intent.getIntExtra("RECOMMEND_BOOK", 1));
                intent2.putExtra("RECOMMEND_CHAPTER", intent.getIntExtra("RECOMMEND_CHAPTER", 1));
                intent2.putExtra("RECOMMEND_VERSE", intent.getIntExtra("RECOMMEND_VERSE", 1));

            } else if ("StartPlanActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = intent.getStringExtra("Key_Enter_From");
                intent2 = new Intent(this, StartPlanActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                intent2.putExtra("e_s_p_a_i_k", intent.getIntExtra("e_s_p_a_i_k", 1));
                // CLEAR_TOP is added only for widget launches: if a StartPlanActivity already sits
                // in the task, the activities above it are closed instead of a new copy being
                // stacked on top.
                if (Objects.equals(enterFrom, "Value_Enter_From_Widget")){
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }else if ("FreePrayerActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, FreePrayerActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));

            } else if ("MorningAndNightPrayerActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, MorningAndNightPrayerActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                intent2.putExtra("DATE_YEAR", intent.getIntExtra("DATE_YEAR", -1));
                intent2.putExtra("DATE_MONTH", intent.getIntExtra("DATE_MONTH", -1));
                intent2.putExtra("DATE_DAY", intent.getIntExtra("DATE_DAY", -1));
                intent2.putExtra("Morning_And_Night_Prayer_IS_MORNING", intent.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING", false));

            } else if ("QuizActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, QuizActivity.class);

                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
                intent2.putExtra("Key_Quiz_Level_ID", intent.getIntExtra("Key_Quiz_Level_ID", -1));
                intent2.putExtra("Key_Quiz_Level_ANSWER", intent.getStringExtra("Key_Quiz_Level_ANSWER"));
                intent2.putExtra("Key_TFQuiz_Index", intent.getIntExtra("Key_TFQuiz_Index", -1));
                intent2.putExtra("Key_TFQuiz_Index_ANSWER", intent.getIntExtra("Key_TFQuiz_Index_ANSWER", -1));

            } else if ("MainActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));

                intent2.putExtra("BIBLE_FROM", intent.getStringExtra("BIBLE_FROM"));
                intent2.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", intent.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));
                intent2.putExtra("Bible_Refresh", intent.getBooleanExtra("Bible_Refresh", false));

            } else if ("BibleSearchActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                intent2 = new Intent(this, BibleSearchActivity.class);
                // setFlags replaces any flags on the new intent with REORDER_TO_FRONT, which
                // brings an existing BibleSearchActivity forward instead of creating another.
                intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent2.putExtra("Key_Enter_From", intent.getStringExtra("Key_Enter_From"));
            } else {
                // Any other or absent target value opens MainActivity with no copied extras apart
                // from nt_t.
                intent2 = new Intent(this, MainActivity.class);
            }
            // nt_t is forwarded only when non-zero; 0 is also the absent default, so a real value
            // of 0 is never copied.
            if (intent.getIntExtra("nt_t", 0) != 0) {
                intent2.putExtra("nt_t", intent.getIntExtra("nt_t", 0));
            }

            startActivity(intent2);
        }
        // The static flags change only after the target activity has been started.
        splashFinished = true;
        splashPending2 = false;

        // onExit detaches listeners and cancels the animators, Lottie views and timer before
        // finish().
        onExit();
        finish();
    }

    /**
     * Runs the progress bar from startProgress up to 1000. Any running progress animator is
     * dropped first, listeners removed so its end callback does not fire. A start of 1000 or more
     * skips animation and navigates at once. Otherwise it animates with a DecelerateInterpolator
     * over the cold-tail duration read from PrefRemoteConfig, with SplashAnimatorListener tag 1
     * attached; e.g. a start of 600 moves 600 to 1000, fast at first and slowing toward the end.
     */
    public final void animateProgress(int startProgress) {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (startProgress >= 1000) {
            navigateToTarget();
            return;
        }

        this.progressAnimator = ObjectAnimator.ofInt(this.progressBar, "progress", startProgress, 1000);
        this.progressAnimator.setDuration(PrefRemoteConfig.getSplashProgressColdTailMillis(this));
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.addListener(new SplashAnimatorListener(this,1));
        this.progressAnimator.start();
    }

    /**
     * Builds a two-second translationY animator for slideView from its height plus 150 px down to
     * its height, e.g. a 400 px view goes from 550 to 400, with SlideUpdateListener tag 0
     * receiving each frame. When reached from onCreate the view has not been laid out, so
     * getHeight() is 0 and the range is 150 to 0. The animator is kept in slideAnimator so onExit
     * can cancel it.
     */
    public final void slideInView() {
        this.slideAnimator = ObjectAnimator.ofFloat(this.slideView, "translationY", this.slideView.getHeight() + 150, this.slideView.getHeight());
        this.slideAnimator.setDuration(2000L);
        this.slideAnimator.addUpdateListener(new SlideUpdateListener(this, 0));
    }

    /**
     * Switches between the two splash states: true shows the loading container and plays one of
     * two Lottie animations, false shows the consent panel with two clickable policy ranges. The
     * parameter is a boxed Boolean, so null throws NullPointerException on unboxing. onCreate
     * passes the stored agreement and onClick passes true after saving it.
     */
    public final void showAgreementState(Boolean showAgreement) {
        if (showAgreement) {
            actionView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            // Progress bar and slide view are hidden in the loading state, and this method does
            // not make them visible again.
            progressBar.setVisibility(View.INVISIBLE);
            slideView.setVisibility(View.INVISIBLE);

            slideInView();


            // The two branches differ only in which Lottie view plays and which message string,
            // background drawable and text colours are applied; both attach SplashAnimatorListener
            // with tag 0 to the playing view.
            if (useDefaultLayout) {
                alternateAnimationView.setVisibility(View.GONE);
                loadingAnimationView.setVisibility(View.VISIBLE);

                messageTextView.setText(R.string.splash_agree_message_default);
                actionView.setBackground(getDrawable(R.drawable.shape_r7_s65_c3_rect));
                dateTextView.setTextColor(getResources().getColor(R.color.splash_save_text));
                messageTextView.setTextColor(getResources().getColor(R.color.splash_save_text_transparency));

                loadingAnimationView.addAnimatorListener(new SplashAnimatorListener(this,0));
                loadingAnimationView.playAnimation();
            } else {
                loadingAnimationView.setVisibility(View.GONE);
                alternateAnimationView.setVisibility(View.VISIBLE);

                messageTextView.setText(R.string.splash_agree_message_alternative);
                actionView.setBackground(getDrawable(R.drawable.shape_r7_s65_c3_rect_alternative));
                dateTextView.setTextColor(getResources().getColor(R.color.splash_save_text_alternative));
                messageTextView.setTextColor(getResources().getColor(R.color.splash_save_text_alternative));

                alternateAnimationView.addAnimatorListener(new SplashAnimatorListener(this,0));
                alternateAnimationView.playAnimation();
            }
            TaskExecutor taskExecutor = TaskExecutor.instance;
            // Schedules SplashTimerTask (tag 0) to run once, 1000 ms later, on the shared
            // scheduler of TaskExecutor.instance; the returned future is kept so onExit can cancel
            // it.
            timerFuture = ((ScheduledExecutorService) taskExecutor.scheduler).schedule(new SplashTimerTask(this, 0), 1000L, TimeUnit.MILLISECONDS);
        } else {
            actionView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);

            // Consent state: the localized hint string receives two PolicyClickSpans, tagged 0 and
            // 1.
            String getPolicyText = getString(R.string.splash_policy_text_hint);

            SpannableStringBuilder policyTextSpannableStringBuilder = new SpannableStringBuilder(getPolicyText);


            // Span offsets are fixed per language and must lie within the translated string's
            // length, since setSpan throws IndexOutOfBoundsException for a range past the end. Any
            // language other than ES, PT or FR uses the last set.
            Language currentLanguage = AppInfo.currentLanguage;
            int[] indexArray;
            if (Language.ES == currentLanguage) {
                indexArray = new int[]{11, 33, 40, 60};
            } else if (Language.PT == currentLanguage) {
                indexArray = new int[]{57, 80, 86, 103};
            } else if (Language.FR == currentLanguage) {
                indexArray = new int[]{61, 89, 97, 118};
            } else {
                indexArray = new int[]{17, 31, 36, 52};
            }

            PolicyClickSpan clickableSpan1 = new PolicyClickSpan(this, 0);
            PolicyClickSpan clickableSpan2 = new PolicyClickSpan(this, 1);

            // Two clickable ranges: [0]..[1] and [2]..[3]
            policyTextSpannableStringBuilder.setSpan(clickableSpan1, indexArray[0], indexArray[1], SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            policyTextSpannableStringBuilder.setSpan(clickableSpan2, indexArray[2], indexArray[3], SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

            policyTextView.setText(policyTextSpannableStringBuilder);
            // A highlight colour of 0 is fully transparent, so a tapped range gets no background
            // tint.
            policyTextView.setHighlightColor(0);
            // LinkMovementMethod delivers taps inside the text to the clickable spans set on it.
            policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }


    /**
     * Handles the agree button, the only view registered with this listener in onCreate. It saves
     * agreement as TRUE, runs the login check and SDK initialisation, switches the screen to the
     * loading state, requests an ad for the AgreeBtn placement, logs ET_AP with ht = 0 and starts
     * AppsFlyer.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_splash_action) {
            Boolean agreed = Boolean.TRUE;
            Prefs.put(this, "f_r_a_p_a_p", "k_a_p_a_p", agreed, Boolean.FALSE);

            // Login check and SDK setup run after agreement is saved and before the loading state
            // starts.
            MgrRegister.checkLogin(this, false);
            SdkInitializer.initialize2(this);

            showAgreementState(agreed);

            NativeAdSlot.showAd(this, AdPlacement.AgreeBtn);

            Bundle bundle = new Bundle();
            bundle.putInt("ht", 0);
            AnalyticsLogger.logEvent(MainApplication.instance,"ET_AP", bundle);
            SdkInitializer.startAppsFlyer(this);
        }
    }



    /**
     * Sets up the splash from the launch intent in a fixed order: layout choice, notification
     * handling, the static AdRequestFactory message, the date label and view lookups, the consent
     * or loading state, ad setup, and finally one analytics event for the entry source.
     * useDefaultLayout must be read first, because it decides which progress bar id is looked up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        useDefaultLayout = ConfigProvider.isDefaultLayout();

        Intent intent = getIntent();
        if (intent != null){
            // MainActivity, BibleSearchActivity, an unknown target or a missing target trigger no
            // RemoteNotifyHelper call.
            if ("ChatActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.CHAT);
            } else if ("DailyDevotionActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.DAILY_DEVOTION);
            } else if ("MyPrayersActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.MOOD_RECORD);
            } else if ("VerseShareActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.RECOMMEND_BIBLE_VERSE);
            } else if ("StartPlanActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.PLAN);
            } else if ("FreePrayerActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.FREE_PRAYER);
            } else if ("MorningAndNightPrayerActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.MORNING_NIGHT_PRAYER);
            } else if ("QuizActivity".equals(intent.getStringExtra("Key_Target_Activity"))) {
                RemoteNotifyHelper.handle(this, NotifyType.QUIZ);
            }
        }



        // The message is static, so it is cleared first; otherwise a value from an earlier launch
        // would remain whenever no branch below sets one.
        AdRequestFactory.message = null;
        Intent intent2 = this.getIntent();
        if (intent2 == null) {
            AdRequestFactory.message = getString(R.string.splash_message_template, AppInfo.appName );
        } else {
            if ("DailyDevotionActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                int year = intent2.getIntExtra("DATE_YEAR", -1);
                int month = intent2.getIntExtra("DATE_MONTH", -1);
                int day = intent2.getIntExtra("DATE_DAY", -1);
                // All three date parts must be present; a missing DATE_MONTH (read as -1) leaves
                // the message null even when year and day are set.
                if (year != -1 && month != -1 && day != -1) {
                    AdRequestFactory.message = getString(R.string.splash_message_template_dailyDevotion,AppInfo.appName, year, month, day);
                }
            } else if ("MyPrayersActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                AdRequestFactory.message = getString(R.string.splash_message_template_myprayer, AppInfo.appName);
            } else if ("VerseShareActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                int recommendBook = intent2.getIntExtra("RECOMMEND_BOOK", -1);
                int recommendChapter = intent2.getIntExtra("RECOMMEND_CHAPTER", -1);
                int recommendVerse = intent2.getIntExtra("RECOMMEND_VERSE", -1);
                if (recommendBook != -1 && recommendChapter != -1 && recommendVerse != -1) {
                    AdRequestFactory.message = getString(R.string.splash_message_template_verseShare, AppInfo.appName, recommendBook, recommendChapter, recommendVerse);
                }
            } else if ("StartPlanActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                int id = intent2.getIntExtra("e_s_p_a_i_k", -1);
                if (id != -1) {
                    AdRequestFactory.message = getString(R.string.splash_message_template_startPlan, AppInfo.appName,  id);
                }
            } else if ("MorningAndNightPrayerActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                int year = intent2.getIntExtra("DATE_YEAR", -1);
                int month = intent2.getIntExtra("DATE_MONTH", -1);
                int day = intent2.getIntExtra("DATE_DAY", -1);
                boolean isMorning = intent2.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING", false);
                if (year != -1 && month != -1 && day != -1) {
                    AdRequestFactory.message = getString(isMorning ? R.string.splash_message_template_morningPrayer : R.string.splash_message_template_nightPrayer, AppInfo.appName, year, month, day);
                }
            } else if ("MainActivity".equals(intent2.getStringExtra("Key_Target_Activity"))) {
                try {

                    // Reading the saved position can throw; the exception is swallowed and the
                    // message then stays null.
                    ReadPosition position = new ReadStateStore(this).read();
                    AdRequestFactory.message = getString(R.string.splash_message_template_main, AppInfo.appName, position.book, position.chapter);

                } catch (Exception e) {
                }
            } else {
                // Chat, FreePrayer, Quiz, BibleSearch and unknown targets all get the generic
                // template that carries only the app name.
                AdRequestFactory.message = getString(R.string.splash_message_template, AppInfo.appName);
            }
        }

        //Status bar
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.splash_status_bar), true);

        slideView = findViewById(R.id.main_activity_splash);
        dateTextView = findViewById(R.id.tv_date);
        Calendar calendar = Calendar.getInstance();


        // Calendar.MONTH is zero-based, so the switch compares against the Calendar constants; the
        // label is the localized month name, a space and the day of month, e.g. the month_mar
        // string followed by a space and 5. It stays empty if no case matches.
        String monthString = "";
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        switch (month) {
            case Calendar.JANUARY:
                monthString = getResources().getString(R.string.month_jan) + " " + day;
                break;
            case Calendar.FEBRUARY:
                monthString = getResources().getString(R.string.month_feb) + " " + day;
                break;
            case Calendar.MARCH:
                monthString = getResources().getString(R.string.month_mar) + " " + day;
                break;
            case Calendar.APRIL:
                monthString = getResources().getString(R.string.month_apr) + " " + day;
                break;
            case Calendar.MAY:
                monthString = getResources().getString(R.string.month_may) + " " + day;
                break;
            case Calendar.JUNE:
                monthString = getResources().getString(R.string.month_jun) + " " + day;
                break;
            case Calendar.JULY:
                monthString = getResources().getString(R.string.month_jul) + " " + day;
                break;
            case Calendar.AUGUST:
                monthString = getResources().getString(R.string.month_aug) + " " + day;
                break;
            case Calendar.SEPTEMBER:
                monthString = getResources().getString(R.string.month_sep) + " " + day;
                break;
            case Calendar.OCTOBER:
                monthString = getResources().getString(R.string.month_oct) + " " + day;
                break;
            case Calendar.NOVEMBER:
                monthString = getResources().getString(R.string.month_nov) + " " + day;
                break;
            case Calendar.DECEMBER:
                monthString = getResources().getString(R.string.month_dec) + " " + day;
                break;
        }

        dateTextView.setText(monthString);

        messageTextView = findViewById(R.id.splash_message);


        // Picks the progress bar matching the layout variant; animateProgress animates whichever
        // one is found here.
        progressBar = findViewById(useDefaultLayout ? R.id.progress_bar : R.id.progress_bar_alternativeLayout);

        loadingAnimationView = findViewById(R.id.loading);
        alternateAnimationView = findViewById(R.id.loading_alternativeLayout);

        actionView = findViewById(R.id.ll_splash_loading);
        retryView = findViewById(R.id.ll_splash_retry);
        policyTextView = findViewById(R.id.tv_splash_policy);

        // Only this button gets the click listener, which is why onClick checks for its id alone.
        LinearLayout agreeBtn = findViewById(R.id.ll_splash_action);
        agreeBtn.setOnClickListener(this);
        TextView agreeText = findViewById(R.id.tv_splash_action);

        String text = getResources().getString(R.string.words_agree);
        // The localized agree word is inserted into the action template with String.format.
        String format = String.format(getResources().getString(R.string.splash_action_text_template), text);
        agreeText.setText(format);

        ScrollView agreeView = findViewById(R.id.sv_splash_action);

        TouchGuard touchGuard = new TouchGuard(1);
        agreeView.setOnTouchListener(touchGuard);

        // Without stored agreement, the consent panel is shown. POST_NOTIFICATIONS is requested
        // with request code 100 only when ConfigProvider allows it, and any exception from the
        // request is ignored so the consent flow continues. With agreement, the loading state
        // starts immediately and AppsFlyer is started here, as onClick does for users who agree on
        // this screen.
        if (!AdCountChecker.hasAgreed(this)) {
            showAgreementState(false);

            if (ConfigProvider.shouldRequestPermission(this)) {
                try {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                } catch (Exception e) {
                }

            }
        } else {
            showAgreementState(true);
            SdkInitializer.startAppsFlyer(this);
        }


        // Ad setup and preloading run for both agreed and not yet agreed users.
        AdShowHelper.initAds(this);
        AdLoadHelper.preloadAds(this);


        // Logs at most one entry event per launch. The event name depends on the target and, for
        // most targets, on Key_Enter_From. Notification entries add nt_t (0 when absent), while
        // widget and toggle entries pass a null bundle. Combinations not listed log nothing.
        final Intent launchIntent = this.getIntent();
        if (launchIntent != null) {
            String enterMethod;

            if ("ChatActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                AnalyticsLogger.logEvent(this,"E_S_C_N", bundle);
            } else if ("DailyDevotionActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_DD_N";
                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    AnalyticsLogger.logEvent(this,"E_S_DV_W", null);
                }
            } else if ("MyPrayersActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                AnalyticsLogger.logEvent(this,"E_S_MP_N", bundle);
            } else if ("VerseShareActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {

                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_VS_N";
                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    AnalyticsLogger.logEvent(this,"E_S_VS_W", null);
                }
            } else if ("StartPlanActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_P_N";
                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    enterMethod = "E_S_P_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                }

            } else if ("FreePrayerActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_FP_N";

                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Toggle")) {
                    enterMethod = "E_S_FP_T";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Prayer_Read_Widget")) {
                    enterMethod = "E_S_PR_WF";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    enterMethod = "E_S_MN_FP_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Small_Widget")) {
                    enterMethod = "E_S_SP_FP_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Bible_Tool_Widget")) {
                    enterMethod = "E_S_BT_FP_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                }
            } else if ("MorningAndNightPrayerActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_MN_N";

                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Toggle")) {
                    enterMethod = "E_S_MN_T";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Prayer_Read_Widget")) {
                    enterMethod = "E_S_PR_W_MNF";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    enterMethod = "E_S_MN_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Bible_Tool_Widget")) {
                    enterMethod = "E_S_BTMN_W";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Small_Widget")) {
                    enterMethod = "E_SP_F_S_PW";
                    AnalyticsLogger.logEvent(this,enterMethod, null);
                }
            } else if ("QuizActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                String enterFrom = launchIntent.getStringExtra("Key_Enter_From");
                if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {
                    enterMethod = "E_S_QZ_N";
                    Bundle bundle = new Bundle();
                    bundle.putInt("nt_t", launchIntent.getIntExtra("nt_t", 0));
                    AnalyticsLogger.logEvent(this,enterMethod, bundle);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {
                    AnalyticsLogger.logEvent(this,"E_S_BTT_W", null);
                } else if (Objects.equals(enterFrom, "Value_Enter_From_TF_Quiz_Widget")) {
                    AnalyticsLogger.logEvent(this,"E_S_TF_Q_W", null);
                }
            } else if ("MainActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {
                // For MainActivity the view pager position decides the event: 1 splits by entry
                // source with E_S_B_T as the fallback, 2 and 3 log fixed names, and any other
                // position, including the -1 default, logs nothing.
                if (launchIntent.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1) == 1) {

                    String normal = launchIntent.getStringExtra("Key_Enter_From");
                    if (Objects.equals(normal, "Value_Enter_From_Widget")) {
                        enterMethod = "E_S_BTB_W";

                        AnalyticsLogger.logEvent(this,enterMethod,null);
                    } else if (Objects.equals(normal, "Value_Enter_From_Prayer_Read_Widget")) {
                        enterMethod = "E_S_PRB_W";
                        AnalyticsLogger.logEvent(this,enterMethod,null);
                    } else if (Objects.equals(normal, "Value_Enter_From_Read_Small_Widget")) {
                        enterMethod = "E_S_PR_S_W";
                        AnalyticsLogger.logEvent(this,enterMethod,null);
                    } else {
                        enterMethod = "E_S_B_T";
                        AnalyticsLogger.logEvent(this,enterMethod, null);
                    }

                } else if (launchIntent.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1) == 2) {
                    enterMethod = "E_S_Q_T";

                    AnalyticsLogger.logEvent(this,enterMethod, null);


                } else if (launchIntent.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1) == 3) {
                    enterMethod = "E_S_BT_PW";

                    AnalyticsLogger.logEvent(this,enterMethod, null);
                }
            } else if ("BibleSearchActivity".equals(launchIntent.getStringExtra("Key_Target_Activity"))) {

                // BibleSearch logs with an empty, non-null bundle whatever the entry source.
                enterMethod = "E_S_BS_W";
                Bundle bundle = new Bundle();
                AnalyticsLogger.logEvent(this,enterMethod, bundle);
            }

        }

    }

    // Back navigation is disabled on the splash screen
    @Override
    public final void onBackPressed() {
    }

    /**
     * Shows the Splash placement ad only when agreement is stored, more than 10000 ms have passed
     * since MainApplication.startTimeMillis, and PrayerHelper.isPrayerDue returns true. For
     * example, an onStart 8 s after that time shows nothing, while one at 12 s can show the ad.
     * All three checks run again on every start, including returns to this activity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (AdCountChecker.hasAgreed(this)) {
            if (System.currentTimeMillis() - MainApplication.startTimeMillis > 10000L) {
                if (PrayerHelper.isPrayerDue(this)) {
                    NativeAdSlot.showAd(this,AdPlacement.Splash);
                }
            }
        }
    }
}
