/*
 * Hosts a five-page ViewPager2 with a bottom TabLayout, and decides on every resume whether to
 * show an ad, a VIP screen or one of several daily prompts. onCreate builds the fragment pool and
 * wires the pager and tabs. The launching intent is handled once on the first window focus change,
 * and later intents are handled in onNewIntent; both go through handleLaunchIntent, which selects
 * a page and may stamp a TimedValue tag. onResume uses that tag only while it is under a second
 * old, to label the ad shown after a splash, and otherwise falls back to back-navigation ads or
 * showStartupPopups. The static viewPager and isAlive outlive single instances.
 */
package com.code.bibleproject.activity;

import config.ConfigProvider;
import config.FloatWindowChecker;

import billing.VipStatus;

import helper.ActivityActionHelper;

import data.TimedValue;

import callback.AdShowTask;
import app.callback.BiblePagerAdapter;
import callback.TabClickListener;
import app.callback.GreetingPool;
import app.callback.MainHolder;
import app.callback.MainPopupCallback;
import callback.MainPageCallback;
import app.callback.SplashAwareActivity;
import callback.TabConfigurator;
import callback.TabSelectedListener;

import app.action.ActionHandler;
import app.fragment.BibleReadFragment;
import app.fragment.HomeFragment;
import app.fragment.PlanFragment;
import fragment.QuizFragment;
import app.fragment.TodayFragment;
import app.reminder.ReminderHelper;
import app.versioning.DelegateHolder;
import app.widget2.WidgetHelper;
import widget.WidgetPinState;

import com.google.android.material.tabs.TabLayoutMediator;

import adload.AdLoadHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.viewpager2.widget.ViewPager2;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;
import com.google.android.material.tabs.TabLayout;

import prefs.Prefs;

import intents.IntentFlags;

import dialog.LoadingDialog;

import enums.EnumOrdinals;

import executor.TaskExecutor;

import loader.AdLoadingOverlay;

import panel.Presenter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import date.DateKey;

import entity.DayStatus;

import popup.PageAnimator;

import analytics.AnalyticsLogger;

public class MainActivity extends SplashAwareActivity {

    /**
     * Static and shared by all instances, so it holds the viewPager of the most recent onCreate
     * until that instance is destroyed.
     */
    public static ViewPager2 viewPager;
    /**
     * Pages in pager order: Today 0, Read 1, Quiz 2, Plan 3, Home 4. handleLaunchIntent casts
     * index 1 to BibleReadFragment, and showStartupPopups branches on indexes 0 and 2, so
     * reordering this pool changes both.
     */
    public GreetingPool fragments;

    /**
     * Listed in the same page order as fragments, like the two icon arrays below.
     */
    public final int[] tabTitleIds = {
            R.string.bottom_today, R.string.bottom_read,
            R.string.bottom_quiz, R.string.bottom_plan,
            R.string.bottom_home
    };

    public final int[] tabIconIds = {
            R.drawable.bottom_today_selector, R.drawable.bottom_read_selector,
            R.drawable.bottom_quiz_selector, R.drawable.bottom_plan_selector,
            R.drawable.bottom_home_selector
    };

    public final int[] tabIconSelectedIds = {
            R.drawable.bottom_today_selected, R.drawable.bottom_read_selected,
            R.drawable.bottom_quiz_selected, R.drawable.bottom_plan_selected,
            R.drawable.bottom_home_selected
    };
    /**
     * Starts true and is flipped only by hideBottomPanel and showBottomPanel.
     */
    public boolean isPanelShown = true;
    public PageAnimator popupHandler;
    public ActivityActionHelper backPressGuard;
    /**
     * Tag stamped by handleLaunchIntent with its creation time; onResume uses it only if it was
     * created less than 1000 ms earlier, so a stale tag is ignored without being cleared.
     */
    public TimedValue splashSource;
    /**
     * Set true in every onCreate and false in every onDestroy, whichever instance it is; unlike
     * viewPager, it is not checked against the owning instance.
     */
    public static boolean isAlive;
    public LoadingDialog loadingDialog;
    public Presenter overlayCard;
    /**
     * Makes onWindowFocusChanged pass getIntent() to handleLaunchIntent only on the first focus
     * change; later focus gains do not replay it.
     */
    public boolean intentHandled;
    /**
     * Future returned by AdLoadingOverlay.show; onExit cancels it with interruption and drops the
     * reference.
     */
    public ScheduledFuture pendingTask;
    public TabLayout tabLayout;
    public View bottomPanel;
    public View bottomPanelToggle;
    public View overlayCardContainer;
    public View bottomPanelHost;
    public View toolbarView;
    public View rootView;


    /**
     * Writes the target book, chapter and verse to the Key_Read_Status preferences, then opens
     * page 1 with Bible_Refresh. handleLaunchIntent then reloads the read fragment only if that
     * fragment's view already exists. The preferences are committed with apply(), which updates
     * the in-memory values at once, so the reload can read them before the disk write ends.
     */
    public static void openBibleVerse(Context context, int book, int chapter, int verse) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Key_Read_Status", MODE_PRIVATE).edit();
        editor.putInt("BOOK", book);
        editor.putInt("CHAPTER", chapter);
        editor.putInt("VERSE", verse);
        editor.apply();

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 1);
        intent.putExtra("Bible_Refresh", true);
        context.startActivity(intent);
    }

    /**
     * Same as openBibleVerse, plus BIBLE_FROM, which handleLaunchIntent passes to loadContent and
     * matches against the toggle and widget source values to pick a splashSource tag.
     */
    public static void openBibleVerseFrom(Context context, int book, int chapter, int verse, String from) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Key_Read_Status", MODE_PRIVATE).edit();
        editor.putInt("BOOK", book);
        editor.putInt("CHAPTER", chapter);
        editor.putInt("VERSE", verse);
        editor.apply();

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 1);
        intent.putExtra("Bible_Refresh", true);
        intent.putExtra("BIBLE_FROM", from);
        context.startActivity(intent);
    }

    /**
     * Sends no Bible_Refresh, so handleLaunchIntent only switches to the page.
     */
    public static void openMainAtPosition(int viewPagerPosition, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", viewPagerPosition);
        context.startActivity(intent);
    }

    @Override
    public final void onExit() {
        // Stops an ad overlay that is still waiting, so its AdShowTask does not run after the
        // exit.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    /**
     * Acts only on the Quiz page (2) or the Today page (0); on any other page it does nothing. On
     * Quiz, the first call of a calendar day sets the daily-reward flag and schedules popup kind 0
     * after 600 ms; later calls that day fall through to showQuizPrompt. On Today it runs the
     * rate/widget prompts, the notification prompt and the overlay-permission flow, each under its
     * own limit.
     */
    public final void showStartupPopups() {
        if (viewPager.getCurrentItem() == 2) {
            // The key is today's formatted date, so the file holds one flag per day, and a new day
            // starts unshown.
            Boolean shown = Prefs.get(this, "FILE_NAME_DAILY_REWARD",
                    ConfigProvider.formatDate(ConfigProvider.today()), Boolean.FALSE);
            if (!shown) {
                String key = ConfigProvider.formatDate(ConfigProvider.today());
                Prefs.put(this, "FILE_NAME_DAILY_REWARD", key, Boolean.TRUE, Boolean.TRUE);
                TaskExecutor.instance.schedule(new MainPopupCallback(this, 0), 600L, TimeUnit.MILLISECONDS);
            } else {
                showQuizPrompt();
            }
        } else if (viewPager.getCurrentItem() == 0) {
            showRateAndToolPrompts();

            // Throttled by a stored timestamp compared with the remote interval in seconds times
            // 1000. For example, an interval of 86400 needs 86,400,000 ms since the last prompt.
            // The timestamp is written before scheduling, so the interval runs from the attempt,
            // not from the prompt being seen.
            if (!ConfigProvider.isNotificationEnabled(this)) {
                long lastShow = (long) Prefs.get(this, "r_n_s_f", "k_l_a_n_p_t", 0L);
                if (System.currentTimeMillis() - lastShow >= PrefRemoteConfig.getPopApplyNotifyIntervalSeconds(this) * 1000L) {
                    Prefs.put(this, "r_n_s_f", "k_l_a_n_p_t", System.currentTimeMillis(), 0L);
                    ConfigProvider.schedule(this, new MainPopupCallback(this, 1), 100L, TimeUnit.MILLISECONDS);
                }
            }

            if (android.support.v4.media.session.AppGate.isAlive(this)) {
                if (Build.VERSION.SDK_INT >= 29 && !FloatWindowChecker.canDrawOverlays(this)) {
                    if (PrefRemoteConfig.getApplyFloatWindowPermission(this)) {
                        // The static splashPending2 flag is set here and not reset in this class,
                        // so this flow runs at most once while the flag stays true.
                        if (!SplashActivity.splashPending2) {
                            SplashActivity.splashPending2 = true;

                            int popTimes = (int) Prefs.get(this, "FILE_NAME_APPLY_OVERLAY",
                                    "KEY_NAME_APPLY_OVERLAY_POP_TIMES", 0);
                            // A popTimes of 0 always opens the full ApplyOverlayActivity and
                            // counts it. After that, when the open count is not a multiple of the
                            // remote frequency, the card activity is shown at most once per day
                            // and popTimes is not increased. When the open count is a multiple,
                            // the full screen opens again. Example: frequency 3 and popTimes 2
                            // give the card at open counts 4 and 5, and the full screen at 6.
                            if (popTimes > 0 && AdLoadHelper.getOpenCount(this) % PrefRemoteConfig.getOverlayPopShowFrequency(
                                    MainApplication.instance) != 0) {
                                String lastShownTime = Prefs.get(this, "FILE_NAME_APPLY_OVERLAY",
                                        "K_N_A_O_C_L_S_T", "");
                                if (!Objects.equals(lastShownTime, ConfigProvider.todayString())) {
                                    startActivity(new Intent(this, ApplyOverlayCardActivity.class));
                                    Prefs.put(this, "FILE_NAME_APPLY_OVERLAY", "K_N_A_O_C_L_S_T",
                                            ConfigProvider.todayString(), "");
                                }
                            } else {
                                startActivity(new Intent(this, ApplyOverlayActivity.class));
                                Prefs.put(this, "FILE_NAME_APPLY_OVERLAY", "KEY_NAME_APPLY_OVERLAY_POP_TIMES",
                                        popTimes + 1, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows at most one thing per call: the rate screen, or else a widget pin request. Both need
     * the AppGate.isAlive check to pass.
     */
    public final void showRateAndToolPrompts() {
        boolean showRate = false;
        if (android.support.v4.media.session.AppGate.isAlive(this)) {
            Boolean rateSubmitted = Prefs.get(this, "FILE_NAME_RATE",
                    "KEY_NAME_RATE_IS_SUBMITTED", Boolean.FALSE);
            if (!rateSubmitted) {
                String rateShowTime = Prefs.get(this, "FILE_NAME_RATE",
                        "K_N_R_L_P_D", "");
                // Never shown before: needs at least three of five activity kinds ever done, each
                // counting once if its counter is above 0. For example, morning prayer, devotion
                // and a quiz level give 3 and show the screen; 50 devotions alone give 1 and do
                // not.
                if (TextUtils.isEmpty(rateShowTime)) {
                    // at least three of these kinds of activity must have been done
                    int doneCount = (com.facebook.appevents.ClientUtil.morningPrayerCount(this) > 0 ? 1 : 0)
                            + (com.facebook.appevents.ClientUtil.nightPrayerCount(this) > 0 ? 1 : 0)
                            + ((int) Prefs.get(this, "FILE_NAME_PRAYER_COUNT",
                            "KEY_NAME_BIBLE_FINISHED_PRAYER_COUNT", 0) > 0 ? 1 : 0)
                            + ((int) Prefs.get(this, "FILE_NAME_PRAYER_COUNT",
                            "KEY_NAME_QUIZ_LEVEL_PRAYER_COUNT", 0) > 0 ? 1 : 0)
                            + (com.facebook.appevents.ClientUtil.devotionCount(this) > 0 ? 1 : 0);
                    if (doneCount >= 3) {
                        showRate = true;
                    }
                } else if (!rateShowTime.equals(ConfigProvider.todayString())) {
                    DelegateHolder delegate = new DelegateHolder(this);
                    DateKey dk = ConfigProvider.today();
                    com.google.android.material.datepicker.DayRecordDao ad = (com.google.android.material.datepicker.DayRecordDao) delegate.payload;
                    DayStatus status = ad.getDayStatus(dk.year, dk.month, dk.day);
                    int total = status == null ? 0
                            : status.count2 + status.count3 + status.count4 + status.count5
                            + status.count6;
                    if (total >= 3) {
                        showRate = true;
                    }
                }
            }
        }

        // Stores today's date, which limits the screen to one show per day, and the show time,
        // which the widget path reads as the start of its 60 s gap.
        if (showRate) {
            startActivity(new Intent(this, RateActivity.class));
            Prefs.put(this, "FILE_NAME_RATE", "K_N_R_L_P_D", ConfigProvider.todayString(), "");
            Prefs.put(this, "FILE_NAME_RATE", "KEY_NAME_RATE_IS_POPPED", System.currentTimeMillis(),
                    System.currentTimeMillis());
        } else {
            // Milliseconds since the rate screen was shown. With no stored time the default 0
            // makes this the full epoch time, which passes the 60000 check.
            long rated = System.currentTimeMillis()
                    - (long) Prefs.get(this, "FILE_NAME_RATE", "KEY_NAME_RATE_IS_POPPED", 0L);
            if (android.support.v4.media.session.AppGate.isAlive(this)) {
                DelegateHolder delegate = new DelegateHolder(this);
                DateKey dk = ConfigProvider.today();
                DayStatus status = ((com.google.android.material.datepicker.DayRecordDao) delegate.payload)
                        .getDayStatus(dk.year, dk.month, dk.day);
                int total = status == null ? 0
                        : status.count2 + status.count3 + status.count4 + status.count5
                        + status.count6;
                // Uses the same today's counts as the rate check, but only two activities are
                // needed here.
                if (total >= 2) {
                    boolean widgetCooldown = System.currentTimeMillis()
                            - (long) Prefs.get(this, "f_r_s_t_p_w_w", "k_f_r_s_t_p_w_w", 0L)
                            > IntentFlags.pinPromptCooldown;
                    if (widgetCooldown && WidgetPinState.canPin(this)) {
                        // Pinning is requested only on API 26 and above, where pinned app widgets
                        // are supported, and only more than 60 s after the rate screen, so the two
                        // prompts never come back to back.
                        if (Build.VERSION.SDK_INT >= 26 && rated > 60000L) {
                            // A static list is cleared and refilled on each pass, so it holds only
                            // the candidates from the latest call.
                            ArrayList<String> unpinned = WidgetPinState.candidates;
                            unpinned.clear();

                            // Each of the five widgets is a candidate only if it is not installed
                            // and its own last pin request is older than widgetRetryCooldown.
                            if (!WidgetHelper.isWidgetInstalled(this, "BIBLE_TOOL")
                                    && System.currentTimeMillis()
                                    - AnalyticsLogger.getLastPinTime(this, "BIBLE_TOOL") > IntentFlags.widgetRetryCooldown) {
                                unpinned.add("BIBLE_TOOL");
                            }
                            if (!WidgetHelper.isWidgetInstalled(this, "MN_PRAYER_A_F")
                                    && System.currentTimeMillis()
                                    - AnalyticsLogger.getLastPinTime(this, "MN_PRAYER_A_F") > IntentFlags.widgetRetryCooldown) {
                                unpinned.add("MN_PRAYER_A_F");
                            }
                            if (!WidgetHelper.isWidgetInstalled(this, "VERSE_SHARE")
                                    && System.currentTimeMillis()
                                    - AnalyticsLogger.getLastPinTime(this, "VERSE_SHARE") > IntentFlags.widgetRetryCooldown) {
                                unpinned.add("VERSE_SHARE");
                            }
                            if (!WidgetHelper.isWidgetInstalled(this, "SMALL_WIDGET_PRAY")
                                    && System.currentTimeMillis()
                                    - AnalyticsLogger.getLastPinTime(this, "SMALL_WIDGET_PRAY") > IntentFlags.widgetRetryCooldown) {
                                unpinned.add("SMALL_WIDGET_PRAY");
                            }
                            if (!WidgetHelper.isWidgetInstalled(this, "SMALL_WIDGET_READ")
                                    && System.currentTimeMillis()
                                    - AnalyticsLogger.getLastPinTime(this, "SMALL_WIDGET_READ") > IntentFlags.widgetRetryCooldown) {
                                unpinned.add("SMALL_WIDGET_READ");
                            }

                            // Picks a candidate round-robin from a stored counter taken modulo the
                            // list size. For example, counter 7 with 3 candidates gives index 1,
                            // the second one. The counter rises on each request whichever widget
                            // was picked, and the shared cooldown timestamp is reset.
                            if (!unpinned.isEmpty()) {
                                int index = (int) Prefs.get(this, "f_r_s_t_p_w_w",
                                        "k_f_r_s_t_w_w_n", 0);
                                WidgetHelper.requestPinWidget(this, unpinned.get(index % unpinned.size()),
                                        "Value_Enter_From_Today");
                                Prefs.put(this, "f_r_s_t_p_w_w", "k_f_r_s_t_p_w_w",
                                        System.currentTimeMillis(), 0L);
                                Prefs.put(this, "f_r_s_t_p_w_w", "k_f_r_s_t_w_w_n", index + 1, 0);
                                AnalyticsLogger.logEvent(this, "S_W_P_T", null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only on the Quiz page, at most once per day, and only when reminder 6 is enabled. The
     * daily flag is written only in that case, so while the reminder is off the check is repeated
     * on each call. It schedules popup kind 2 after 600 ms.
     */
    public final void showQuizPrompt() {
        if (viewPager.getCurrentItem() == 2) {
            DateKey dk = ConfigProvider.today();
            Boolean shown = Prefs.get(this, "FILE_NAME_PRAYER_COUNT",
                    "Quiz" + ConfigProvider.formatDate(dk), Boolean.FALSE);
            if (!shown) {
                if (ReminderHelper.isEnabled(6, this)) {
                    Prefs.put(this, "FILE_NAME_PRAYER_COUNT",
                            "Quiz" + ConfigProvider.formatDate(dk), Boolean.TRUE, Boolean.FALSE);
                    TaskExecutor.instance.schedule(new MainPopupCallback(this, 2), 600L, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Makes the toggle clickable so the panel can be brought back, then slides the panel down by
     * its own height over 200 ms and sets it GONE.
     */
    public final void hideBottomPanel() {
        isPanelShown = false;
        bottomPanelToggle.setClickable(true);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        bottomPanel.startAnimation(animation);
        bottomPanel.setVisibility(View.GONE);
    }

    /**
     * Mirror of hideBottomPanel: slides the panel up from one height below, then makes the toggle
     * unclickable while the panel is shown.
     */
    public final void showBottomPanel() {
        isPanelShown = true;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        bottomPanel.startAnimation(animation);
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanelToggle.setClickable(false);
    }

    /**
     * A missing position extra reads as -1 and returns at once, leaving splashSource unchanged.
     * Positions 0 to 4 switch pages without smooth scrolling. Only positions 1, 2 and 3 can set a
     * splashSource tag and log an event, each tagged with the matching remote splash flag as 0 or
     * 1.
     */
    public final void handleLaunchIntent(Intent intent) {
        int position = intent.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1);
        boolean bibleRefresh = intent.getBooleanExtra("Bible_Refresh", false);
        String bibleFrom = intent.getStringExtra("BIBLE_FROM");

        if (position == -1) return;

        if (position >= 0 && position <= 4) {
            // viewPager is static and is set to null in onDestroy, so it may be null when an
            // intent arrives.
            if (position >= 0 && position <= 4 && viewPager != null) {
                viewPager.setCurrentItem(position, false);
                if (position == 1 && bibleRefresh) {
                    // The refresh is skipped if the read fragment's view is not created yet; the
                    // verse then stays only in preferences.
                    BibleReadFragment bible = (BibleReadFragment) fragments.get(1);
                    if (bible != null && bible.viewCreated) {
                        bible.loadContent(bibleFrom);
                    }
                }
            }
        }

        // Each match replaces splashSource, so within page 1 the last matching check wins. For
        // example, an intent with Key_Enter_From set to the widget value and BIBLE_FROM set to the
        // read small widget value ends with I_SPA_W_R_S.
        if (position == 2) {
            String enterFrom = intent.getStringExtra("Key_Enter_From");
            if ("Value_Enter_From_Toggle".equals(enterFrom)) {
                Bundle bundle = new Bundle();
                bundle.putInt("nps", PrefRemoteConfig.getForceFixedQuizNotificationEnterSplash(
                        getApplicationContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getApplicationContext(), "E_Q_F_F_TG", bundle);
                splashSource = new TimedValue("I_SP_FXQ");
            }
        } else if (position == 1) {
            if ("Value_Enter_From_Toggle".equals(bibleFrom)) {
                splashSource = new TimedValue("I_SP_FXR");
            }
            if ("Value_Enter_From_Widget".equals(intent.getStringExtra("Key_Enter_From"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("ws", PrefRemoteConfig.getForceBibleToolBibleWidgetEnterSplash(
                        getApplicationContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getApplicationContext(), "E_B_F_FB_TG", bundle);
                splashSource = new TimedValue("I_SP_BTBW");
            }
            if ("Value_Enter_From_Prayer_Read_Widget".equals(bibleFrom)) {
                splashSource = new TimedValue("I_SPA_W_R");
                Bundle bundle = new Bundle();
                bundle.putInt("ws", PrefRemoteConfig.getForceBibleToolBibleWidgetEnterSplash(
                        getApplicationContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getApplicationContext(), "ET_RD_PR_WT", bundle);
            }
            if ("Value_Enter_From_Read_Small_Widget".equals(bibleFrom)) {
                splashSource = new TimedValue("I_SPA_W_R_S");
                Bundle bundle = new Bundle();
                bundle.putInt("ws", PrefRemoteConfig.getForceReadSmallWidgetEnterSplash(
                        getApplicationContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getApplicationContext(), "ET_RD_PS_W", bundle);
            }
        } else if (position == 3) {
            if ("Value_Enter_From_Widget".equals(intent.getStringExtra("Key_Enter_From"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("ws", PrefRemoteConfig.getForceBibleToolPlanWidgetEnterSplash(
                        getApplicationContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getApplicationContext(), "E_P_F_F_W", bundle);
                splashSource = new TimedValue("I_SP_BTPW");
            }
        }
    }

    /**
     * Hides the popup and the overlay card and cancels the card's task, then always opens
     * QuitActivity instead of calling super, so Back never finishes this activity directly.
     */
    @Override
    public final void onBackPressed() {
        if (bottomPanelHost.getVisibility() == View.VISIBLE && popupHandler != null) {
            popupHandler.hide();
        }
        if (overlayCardContainer.getVisibility() == View.VISIBLE && overlayCard != null) {
            overlayCard.closed = true;
            overlayCard.view.setVisibility(View.GONE);
            if (overlayCard.task != null) overlayCard.task.cancel();
        }
        startActivity(new Intent(this, QuitActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GreetingPool pool = new GreetingPool();
        pool.add(new TodayFragment());
        pool.add(new BibleReadFragment());
        pool.add(new QuizFragment());
        pool.add(new PlanFragment());
        pool.add(new HomeFragment());
        fragments = pool;
        // Page order here must match fragments and the three tab arrays.
        isAlive = true;
        backPressGuard = new ActivityActionHelper(this, new ActionHandler(this, 22));

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        bottomPanelToggle = findViewById(R.id.bottomPanelToggle);
        overlayCardContainer = findViewById(R.id.bottomExitCardContainer);
        bottomPanelHost = findViewById(R.id.bottomPanelHost);
        toolbarView = findViewById(R.id.tool_bar);

        rootView = findViewById(R.id.rootView);
        // The static field is overwritten by each new instance, so it always points to the newest
        // pager until that instance is destroyed.
        viewPager = findViewById(R.id.MainActivity_ViewPager);

        BiblePagerAdapter pagerAdapter = new BiblePagerAdapter(this,
                getSupportFragmentManager(), getLifecycle(), 2);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through tabs or setCurrentItem. A limit of 5 covers
        // all five pages from any position, so no page is dropped when paging.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(5);

        viewPager.registerOnPageChangeCallback(new MainPageCallback(this, 0));

        bottomPanel = findViewById(R.id.bottomPanel);
        tabLayout = findViewById(R.id.MainActivity_TabLayout);

        // Runs fragments.size() - 1 = 4 times, adding four tabs; the first tab is added selected
        // because the tab count is still 0. Indexes 0 to 3 each get their own click listener.
        for (int i = 0; i < fragments.size() - 1; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            if (i == 0) {
                tab.view.setOnClickListener(new MainHolder(this, 1));
            } else if (i == 1) {
                tab.view.setOnClickListener(new TabClickListener(this, 0));
            } else if (i == 2) {
                tab.view.setOnClickListener(new MainHolder(this, 0));
            } else if (i == 3) {
                tab.view.setOnClickListener(new TabClickListener(this, 1));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 1));

        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes;
        // TabConfigurator sets up each tab.
        new TabLayoutMediator(tabLayout, viewPager, false, new TabConfigurator(this)).attach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // The static pager is cleared only if it is still this instance's view, so destroying an
        // older instance does not null a newer instance's pager.
        if (viewPager != null && viewPager == findViewById(R.id.MainActivity_ViewPager)) {
            viewPager = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs before the following onResume, so a tag stamped here is still fresh
        // when onResume checks it.
        handleLaunchIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        System.currentTimeMillis();

        // The splash flag is reset as it is read, so this branch runs once per splash. Non-VIP
        // users are sent to the VIP screen instead of an ad when the open count is a multiple of
        // 9, for example on the 9th and 18th opens.
        if (SplashActivity.splashFinished) {
            SplashActivity.splashFinished = false;
            if (!VipStatus.isVip(this) && AdLoadHelper.getOpenCount(this) % 9 == 0) {
                Intent intent = new Intent(this, VIPActivity.class);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Splash");
                startActivity(intent);
            } else {
                // The default tag depends on whether the app was paused. A widget launch that set
                // I_SP_BTBW 300 ms before this resume uses that tag instead.
                String adTag = MainApplication.isAppPaused ? "I_C_E_M" : "I_S_E_M";
                if (splashSource != null && !TextUtils.isEmpty((String) splashSource.value)
                        && System.currentTimeMillis() - splashSource.createdAt < 1000L) {
                    adTag = (String) splashSource.value;
                }

                // Returning from pause clears the flag and runs the ad task after 20 ms. A fresh
                // start shows the loading overlay, whose future is stored so that onExit can
                // cancel it.
                if (MainApplication.isAppPaused) {
                    MainApplication.isAppPaused = false;
                    TaskExecutor.instance.schedule(new AdShowTask(this, adTag, 0), 20L, TimeUnit.MILLISECONDS);
                } else {
                    pendingTask = AdLoadingOverlay.show(this, rootView,
                            new AdShowTask(this, adTag, 1));
                }
            }
        } else if (System.currentTimeMillis() - android.support.v4.media.session.AppGate.backLeftTime > 1000L
                || android.support.v4.media.session.AppGate.backSource == 1) {
            // More than a second since AppGate.backLeftTime, or a back source of 1, means no
            // back-navigation ad applies, so the daily prompts run.
            showStartupPopups();
        } else {
            if (System.currentTimeMillis() - android.support.v4.media.session.AppGate.backLeftTime > 1000L) {
                android.support.v4.media.session.AppGate.backSource = 1;
            }
            String adTag;
            // Back-source ordinals 2 to 6 map to an ad tag, but only while the matching remote
            // flag is on; any other ordinal, or a flag that is off, gives null and falls back to
            // the prompts.
            switch (EnumOrdinals.ordinal(android.support.v4.media.session.AppGate.backSource)) {
                case 2:
                    adTag = PrefRemoteConfig.getShowBackIADRead(this) ? "I_BK_RD" : null;
                    break;
                case 3:
                    adTag = PrefRemoteConfig.getShowBackIADMNPrayer(this) ? "I_BK_MN" : null;
                    break;
                case 4:
                    adTag = PrefRemoteConfig.getShowBackIADFreePrayer(this) ? "I_BK_FP" : null;
                    break;
                case 5:
                    adTag = PrefRemoteConfig.getShowBackIADDevotion(this) ? "I_BK_DV" : null;
                    break;
                case 6:
                    adTag = PrefRemoteConfig.getShowBackIADVerseShare(this) ? "I_BK_VS" : null;
                    break;
                default:
                    adTag = null;
                    break;
            }
            if (!TextUtils.isEmpty(adTag)) {
                pendingTask = AdLoadingOverlay.show(this, rootView, new AdShowTask(this, adTag, 2));
            } else {
                showStartupPopups();
            }
            // Reset so that the next resume does not repeat this back-navigation ad.
            android.support.v4.media.session.AppGate.backSource = 1;
        }

        if (overlayCard != null && overlayCard.view != null
                && overlayCard.view.getVisibility() == View.VISIBLE
                && overlayCard.countText != null) {
            // Refreshes the coin count on a visible overlay card, since it may have changed while
            // the activity was in the background.
            overlayCard.countText.setText(String.valueOf(AppUtil.coinCount(overlayCard.context)));
        }

        // Once notifications are enabled, the loading dialog is dismissed and released on resume.
        if (ConfigProvider.isNotificationEnabled(this) && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus change comes after the first onResume, so a tag stamped from the
        // launching intent is read only on a later resume, and only if that resume is within the
        // tag's one-second window.
        if (!intentHandled) {
            handleLaunchIntent(getIntent());
            intentHandled = true;
        }
    }
}
