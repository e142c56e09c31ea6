/*
 * Shows a page of follow-up cards after the user finishes a prayer, devotion or verse activity,
 * using the date and entry source sent in the launching intent. onCreate reads those extras, picks
 * a page type and tracking key, reveals an icon for each day of the chosen week that has a stored
 * record, and fills the card container with an optional widget suggestion followed by feature
 * cards. The CardHolder built there is stored in cardState and shared with loadNativeAd,
 * navigateAfterDelay, onResume and onExit, so onCreate must run before any of them. onStart
 * decides whether the permission and notification cards show. onBackPressed and onExit mark the
 * page destroyed, and onExit also cancels the scheduled tasks and releases the ad.
 */
package com.code.bibleproject.activity;

import ads.NativeAdHost;
import ads.AdController;
import ads.AdRequestFactory;

import chat.ChatAction;

import tasks.TimeoutTask;

import analytics.AnalyticsLogger;

import config.ConfigProvider;
import config.FloatWindowChecker;

import widgetcard.ConfigHolder;

import result.CardButtonListener;
import result.CardClickListener;
import result.CardHolder;

import app.versioning.DelegateHolder;

import base.ResultPageClickListener;
import app.callback.SplashAwareActivity;

import adshow.AdShowHelper;

import adload.AdLoadHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import notifytype.NotifyType;

import counter.ReadCounter;

import prefs.Prefs;

import intents.IntentFlags;

import app.reminder.ReminderHelper;

import app.widget2.WidgetClickListener;
import app.widget2.WidgetHelper;
import app.widget2.WidgetSupport;

import date.DateKey;

import entity.DayStatus;

import popup.PageAnimator;

import app.action.ActionHandler;

import logging.AppLog;

import jobs.ResultHolder;

import notifications.Scheduler;

import executor.TaskExecutor;

import record.FreePrayerRecord;

import info.AppInfo;

import ads.NativeAdSlot;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The instance is handed to AdLoadHelper.register and AdShowHelper.bind at the end of onCreate,
 * after cardState has been assigned.
 */
public class ResultPageActivity extends SplashAwareActivity implements NativeAdHost {

    /**
     * Read only in onCreate, where its payload is cast to DayRecordDao to fetch the DayStatus of
     * each day of the week.
     */
    public DelegateHolder weekCalendar;
    /**
     * Read only in onCreate, where its delegate is cast to DayRecordDao to fetch the free-prayer
     * record of each day of the week.
     */
    public ChatAction monthCalendar;
    /**
     * Dismissed by onBackPressed when the overlay is visible; it is null-checked because nothing
     * in this class assigns it.
     */
    public PageAnimator popupCallback;

    public LinearLayout bannerContainer, cardContainer;
    /**
     * Null until every card has been added in onCreate; loadNativeAd, onResume and onExit treat
     * null as nothing to do.
     */
    public CardHolder cardState;

    public static final int NO_FLAG = 0;

    /**
     * Built in onCreate with an ActionHandler created with the value 25.
     */
    public Scheduler pageTracker;

    /**
     * destroyed becomes true in onBackPressed and onExit and stops the day-icon loop. When
     * reportOnBack is false, onBackPressed reports the back press. floatPermissionRequested and
     * widgetShown make their analytics events fire at most once per activity instance.
     */
    public boolean destroyed, reportOnBack, floatPermissionRequested = false, widgetShown = false;
    /**
     * timeoutTask is scheduled at the end of onCreate and delayedTask by navigateAfterDelay;
     * onExit cancels both and clears the handles.
     */
    public ScheduledFuture timeoutTask, delayedTask;

    /**
     * Taken from the IS_MORNING extra; navigateAfterDelay uses it to pass 0 when true and 1 when
     * false for morning and night entries.
     */
    public boolean isMorning;

    /**
     * These defaults stay when the entry source matches none of the four values checked in
     * onCreate, including when it is empty.
     */
    public NotifyType pageType = NotifyType.FREE_PRAYER;
    public String trackingKey = "I_F_P_E", enterFrom;

    /**
     * Stays null when there is no launching intent; otherwise each part is -1 if its extra is
     * missing.
     */
    public DateKey selectedDate;

    /**
     * overlayView gates the popup dismissal on back, permissionCard is shown or hidden in onStart,
     * and progressView is handed to the timeout scheduler.
     */
    public View overlayView, permissionCard, notificationCard, collapsedView, progressView;

    /**
     * The slots line up with dayIconIds and with the seven dates from ConfigProvider.weekOf, so
     * index i always means the i-th day of that week.
     */
    public final ImageView[] dayIcons = new ImageView[7];
    public final int[] dayIconIds = {
            R.id.day_0, R.id.day_1, R.id.day_2,
            R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6
    };

    @Override
    public final void loadNativeAd() {
        CardHolder cardState = this.cardState;
        // A native ad loads only when the holder allows ads and none is loaded yet, so repeated
        // calls never add a second one; the result is kept for onExit to destroy.
        if (cardState != null && cardState.adEnabled && cardState.nativeAd == null) {
            cardState.nativeAd = AdLoadHelper.showNative(cardState.activity, cardState.adContainer, "N_RS_PE_EN");
            cardState.adEnabled = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page_act);

        monthCalendar = new ChatAction(this);
        weekCalendar = new DelegateHolder(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Each date part defaults to -1; a year of -1 later makes the page fall back to the
            // current week.
            int year = intent.getIntExtra("YEAR", -1);
            int month = intent.getIntExtra("MONTH", -1);
            int day = intent.getIntExtra("DAY", -1);
            selectedDate = new DateKey(year, month, day);
            isMorning = intent.getBooleanExtra("IS_MORNING", false);

            enterFrom = intent.getStringExtra("Key_Enter_From");
            // Stored as an empty string when the extra is missing, so the comparisons below simply
            // match nothing.
            if (enterFrom == null) enterFrom = "";
        }

        // Each known entry source sets the page type, which decides which feature card is left out
        // below, together with its tracking key.
        if (Objects.equals(enterFrom, "Value_Enter_From_FREE_Prayer")) {
            pageType = NotifyType.FREE_PRAYER;
            trackingKey = "I_F_P_E";
        } else if (Objects.equals(enterFrom, "Value_Enter_From_Morning_Night_Prayer")) {
            pageType = NotifyType.MORNING_NIGHT_PRAYER;
            trackingKey = "I_M_N_P_A_B_EN";
        } else if (Objects.equals(enterFrom, "Value_Enter_From_DAILY_DEVOTION")) {
            pageType = NotifyType.DAILY_DEVOTION;
            trackingKey = "I_DL_DV_AM_BT_E";
        } else if (Objects.equals(enterFrom, "Value_Enter_From_Verse_Share")) {
            pageType = NotifyType.RECOMMEND_BIBLE_VERSE;
            trackingKey = "I_T_V_S";
        }

        // Static value shared with the ad code; onExit sets it back to null so it does not outlive
        // this page.
        AdRequestFactory.cachedTitle = getString(R.string.result_page_date_title, AppInfo.name);
        ActionHandler actionHandler = new ActionHandler(this, 25);
        pageTracker = new Scheduler(this, actionHandler);

        int notchColor = getResources().getColor(R.color.white);
        // A boxed zero used as the default whenever the widget-card counter is read from or
        // written to Prefs.
        Integer defaultCount = 0;
        AppUtil.setStatusBarColor(this, notchColor, false);

        overlayView = findViewById(R.id.card_overlay);

        bannerContainer = findViewById(R.id.banner_home_container);
        permissionCard = findViewById(R.id.exact_alarm_card);
        notificationCard = findViewById(R.id.next_notification_card);
        collapsedView = findViewById(R.id.collapsed_view);
        TextView pageTitleTxt = findViewById(R.id.result_page_title_text);
        cardContainer = findViewById(R.id.scrollableCardContainer);

        // The icons must be bound before the marking loop below, which only changes their
        // visibility.
        for (int i = 0; i < 7; i++) {
            dayIcons[i] = findViewById(dayIconIds[i]);
        }

        progressView = findViewById(R.id.progress_bar);

        // Each ResultPageClickListener gets the activity plus a code: 0 for back, 1 for the
        // permission card and 2 for the shared notification listener.
        findViewById(R.id.btnBack).setOnClickListener(new ResultPageClickListener(this, 0));
        permissionCard.setOnClickListener(new ResultPageClickListener(this, 1));

        ResultPageClickListener permissionCardClick = new ResultPageClickListener(this, 2);

        // The notification card and the collapsed view share one listener instance, so a tap on
        // either does the same thing.
        notificationCard.setOnClickListener(permissionCardClick);
        collapsedView.setOnClickListener(permissionCardClick);

        List<DateKey> weekDates;

        // The loop below reads indexes 0 to 6, so the list returned by weekOf must hold at least
        // seven dates.
        if (selectedDate != null && selectedDate.year != -1)
            weekDates = ConfigProvider.weekOf(selectedDate);
        else
            weekDates = ConfigProvider.weekOf(ConfigProvider.today());

        for (int i = 0; i < 7; i++) {
            DateKey day = weekDates.get(i);
            FreePrayerRecord completedExam = ((com.google.android.material.datepicker.DayRecordDao) monthCalendar.delegate)
                    .getFreePrayer(day.year, day.month, day.day);
            DayStatus readPrayerStatus = ((com.google.android.material.datepicker.DayRecordDao) weekCalendar.payload)
                    .getDayStatus(day.year, day.month, day.day);

            // A day counts as read when count2, count3 and count4 add up to something other than
            // zero; for example, counts of 0, 1 and 0 give true.
            boolean hasReading = (readPrayerStatus != null &&
                    (readPrayerStatus.count2 + readPrayerStatus.count3 + readPrayerStatus.count4 != 0));

            // An icon is shown for a day with a free-prayer record or a reading; once destroyed is
            // true the loop stops and leaves later days hidden.
            if (completedExam != null || hasReading) {
                if (destroyed) break;
                dayIcons[i].setVisibility(View.VISIBLE);
            }
        }

        LinearLayout container = cardContainer;
        NotifyType type = pageType;
        CardHolder holder = new CardHolder();
        holder.widgetKey = null;
        holder.container = container;
        Activity context = (Activity) container.getContext();
        holder.activity = context;
        // Ads start disabled on the new holder, so loadNativeAd does nothing until something sets
        // adEnabled.
        holder.adEnabled = false;
        holder.adContainer = container.findViewById(R.id.native_ad_container);
        // The container starts invisible while the cards are added; navigateAfterDelay later calls
        // showCards on this holder.
        container.setVisibility(View.INVISIBLE);

        // A widget card is considered only on API 26 or later, when widgets are supported, once
        // the configured number of hours since install has passed (for example 24 hours means more
        // than 86400 seconds), at least cardCloseInterval milliseconds after the stored close
        // time, and while at least one of the five widgets is not installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WidgetSupport.isSupported(context)
                && ReadCounter.secondsSinceInstall(context) > PrefRemoteConfig.getWidgetDelayHoursShowResultPageCard(context) * 3600
                && System.currentTimeMillis() - Prefs.get(context, "f_r_w_r_w_c", "k_r_l_c_c_i_t", 0L) >= IntentFlags.cardCloseInterval
                && (!WidgetHelper.isWidgetInstalled(context, "BIBLE_TOOL") || !WidgetHelper.isWidgetInstalled(context, "MN_PRAYER_A_F")
                || !WidgetHelper.isWidgetInstalled(context, "VERSE_SHARE") || !WidgetHelper.isWidgetInstalled(context, "SMALL_WIDGET_PRAY")
                || !WidgetHelper.isWidgetInstalled(context, "SMALL_WIDGET_READ"))) {
            // Counts how many widget cards earlier visits added; this drives the rotation below.
            int shownCount = Prefs.get(context, "f_r_w_r_w_c", "k_r_s_r_p_w_c_n", defaultCount);
            ArrayList<String> candidates = new ArrayList<>();
            // Always set by the first if-else, then raised by one for each widget that does not
            // qualify, so its final value runs from 0 to 5.
            int skipped;
            // A widget qualifies when it is not installed and its last logged event is more than
            // widgetRetryInterval ago; candidates keep this fixed order.
            if (!WidgetHelper.isWidgetInstalled(context, "BIBLE_TOOL")
                    && System.currentTimeMillis() - AnalyticsLogger.getLastEventTime(context, "BIBLE_TOOL") > IntentFlags.widgetRetryInterval) {
                candidates.add("BIBLE_TOOL");
                skipped = 0;
            } else {
                skipped = 1;
            }
            if (!WidgetHelper.isWidgetInstalled(context, "MN_PRAYER_A_F")
                    && System.currentTimeMillis() - AnalyticsLogger.getLastEventTime(context, "MN_PRAYER_A_F") > IntentFlags.widgetRetryInterval) {
                candidates.add("MN_PRAYER_A_F");
            } else {
                skipped++;
            }
            if (!WidgetHelper.isWidgetInstalled(context, "VERSE_SHARE")
                    && System.currentTimeMillis() - AnalyticsLogger.getLastEventTime(context, "VERSE_SHARE") > IntentFlags.widgetRetryInterval) {
                candidates.add("VERSE_SHARE");
            } else {
                skipped++;
            }
            if (!WidgetHelper.isWidgetInstalled(context, "SMALL_WIDGET_PRAY")
                    && System.currentTimeMillis() - AnalyticsLogger.getLastEventTime(context, "SMALL_WIDGET_PRAY") > IntentFlags.widgetRetryInterval) {
                candidates.add("SMALL_WIDGET_PRAY");
            } else {
                skipped++;
            }
            if (!WidgetHelper.isWidgetInstalled(context, "SMALL_WIDGET_READ")
                    && System.currentTimeMillis() - AnalyticsLogger.getLastEventTime(context, "SMALL_WIDGET_READ") > IntentFlags.widgetRetryInterval) {
                candidates.add("SMALL_WIDGET_READ");
            } else {
                skipped++;
            }

            // Rotate through the widgets that may still be suggested
            String widgetKey;
            if (!candidates.isEmpty()) {
                // Example: with three candidates, two skipped and shownCount 7, index is 5 and 5 %
                // 3 picks the third candidate. With shownCount 1 the index would be -1, so
                // shownCount alone is used and 1 % 3 picks the second.
                int index = shownCount - skipped;
                if (index >= 0) {
                    widgetKey = candidates.get(index % candidates.size());
                } else {
                    widgetKey = candidates.get(shownCount % candidates.size());
                }
            } else {
                // With no candidates, no widget card is added and onResume returns early because
                // the key is null.
                widgetKey = null;
            }
            holder.widgetKey = widgetKey;

            if (widgetKey != null) {
                ConfigHolder widgetConfig;
                // Each key gets its own title and description, and a WidgetClickListener whose
                // code, 0 to 4, follows the candidate order.
                if (widgetKey.equals("BIBLE_TOOL")) {
                    widgetConfig = new ConfigHolder(context, context.getString(R.string.widget_bible_tool_title), context.getString(R.string.widget_bible_tool_desc),
                            new WidgetClickListener(context, 0));
                } else if (widgetKey.equals("MN_PRAYER_A_F")) {
                    widgetConfig = new ConfigHolder(context, context.getString(R.string.widget_mn_prayer_title), context.getString(R.string.widget_mn_prayer_desc),
                            new WidgetClickListener(context, 1));
                } else if (widgetKey.equals("VERSE_SHARE")) {
                    widgetConfig = new ConfigHolder(context, context.getString(R.string.widget_verse_share_title), context.getString(R.string.widget_verse_share_desc),
                            new WidgetClickListener(context, 2));
                } else if (widgetKey.equals("SMALL_WIDGET_PRAY")) {
                    widgetConfig = new ConfigHolder(context, context.getString(R.string.widget_small_pray_title), context.getString(R.string.widget_small_pray_desc),
                            new WidgetClickListener(context, 3));
                } else if (widgetKey.equals("SMALL_WIDGET_READ")) {
                    widgetConfig = new ConfigHolder(context, context.getString(R.string.widget_small_read_title), context.getString(R.string.widget_small_read_desc),
                            new WidgetClickListener(context, 4));
                } else {
                    widgetConfig = null;
                }

                if (widgetConfig != null) {
                    // The card is inflated with attachToRoot false so its layout parameters come
                    // from the container; it is added to the container explicitly after it is
                    // filled in.
                    View widgetCard = LayoutInflater.from((Context) widgetConfig.context).inflate(R.layout.result_page_widget_card, container, false);
                    TextView titleText = widgetCard.findViewById(R.id.card_title);
                    TextView descText = widgetCard.findViewById(R.id.card_desc);
                    LinearLayout actionLayout = widgetCard.findViewById(R.id.card_action);
                    titleText.setText((String) widgetConfig.title);
                    descText.setText((String) widgetConfig.description);
                    actionLayout.setOnClickListener((View.OnClickListener) widgetConfig.clickListener);
                    // The close button gets code 0, the widget config and the card view itself, so
                    // the listener can act on this one card.
                    widgetCard.findViewById(R.id.card_close).setOnClickListener(new CardButtonListener(0, widgetConfig, widgetCard));
                    container.addView(widgetCard);
                    // The counter goes up only when a card was actually added, so the next visit
                    // rotates to the next candidate; the value is read again here rather than
                    // reusing shownCount.
                    Prefs.put(context, "f_r_w_r_w_c", "k_r_s_r_p_w_c_n",
                            Prefs.get(context, "f_r_w_r_w_c", "k_r_s_r_p_w_c_n", defaultCount).intValue() + 1,
                            defaultCount);
                }
            }
        }

        // Each feature card is left out when pageType is that feature. Only the chat card has no
        // further check, and each listener is bound to the holder with its own code from 0 to 5.
        if (type != NotifyType.CHAT) {
            String title = context.getString(R.string.card_chat_title);
            String description = context.getString(R.string.card_chat_desc);
            String buttonText = context.getString(R.string.chat_now);
            CardClickListener listener = new CardClickListener(holder, 0);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_chat));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_blue);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        // The devotion card also needs ReminderHelper to report reminder 4 as disabled for this
        // context.
        if (type != NotifyType.DAILY_DEVOTION && !ReminderHelper.isEnabled(4, context)) {
            String title = context.getString(R.string.daily_devotion);
            String description = context.getString(R.string.card_devotion_desc);
            String buttonText = context.getString(R.string.devotion_read);
            CardClickListener listener = new CardClickListener(holder, 1);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_devotion));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_orange);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        // The quiz, reading, plan and free-prayer cards each also need
        // AdShowHelper.isFeatureAvailable to return true for their type.
        if (type != NotifyType.QUIZ && AdShowHelper.isFeatureAvailable(context, NotifyType.QUIZ)) {
            String title = context.getString(R.string.card_quiz_title);
            String description = context.getString(R.string.card_quiz_desc);
            String buttonText = context.getString(R.string.card_quiz_button);
            CardClickListener listener = new CardClickListener(holder, 2);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_quiz));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_blue);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        if (type != NotifyType.READ && AdShowHelper.isFeatureAvailable(context, NotifyType.READ)) {
            String title = context.getString(R.string.card_read_title);
            String description = context.getString(R.string.card_read_desc);
            String buttonText = context.getString(R.string.read_now);
            CardClickListener listener = new CardClickListener(holder, 3);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_read));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_purple);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        if (type != NotifyType.PLAN && AdShowHelper.isFeatureAvailable(context, NotifyType.PLAN)) {
            String title = context.getString(R.string.card_plan_title);
            String description = context.getString(R.string.card_plan_desc);
            String buttonText = context.getString(R.string.card_plan_button);
            CardClickListener listener = new CardClickListener(holder, 4);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_plan));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_green);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        if (type != NotifyType.FREE_PRAYER && AdShowHelper.isFeatureAvailable(context, NotifyType.FREE_PRAYER)) {
            String title = context.getString(R.string.card_free_prayer_title);
            String description = context.getString(R.string.card_free_prayer_desc);
            String buttonText = context.getString(R.string.free_prayer);
            CardClickListener listener = new CardClickListener(holder, 5);
            View card = LayoutInflater.from(context).inflate(R.layout.result_page_card, container, false);
            TextView titleText = card.findViewById(R.id.card_title);
            TextView descText = card.findViewById(R.id.card_desc);
            ImageView iconView = card.findViewById(R.id.card_icon);
            LinearLayout actionLayout = card.findViewById(R.id.card_action);
            TextView buttonTextView = card.findViewById(R.id.card_action_text);
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.card_icon_free_prayer));
            titleText.setText(title);
            descText.setText(description);
            buttonTextView.setText(buttonText);
            actionLayout.setBackgroundResource(R.drawable.card_button_pink);
            actionLayout.setOnClickListener(listener);
            container.addView(card);
        }

        // Assigned only after all cards are in place; before this point loadNativeAd and onResume
        // see null and do nothing.
        cardState = holder;

        AdLoadHelper.register(this);
        AdShowHelper.bind(this);

        // The handle is kept so onExit can cancel the timeout if the page closes before it fires.
        timeoutTask = NativeAdSlot.scheduleTimeout(this, progressView, new TimeoutTask(this, 20));
    }

    public final void collapseBanner() {
        // Hides the footer, then sets the banner to a fixed height from resources and gives it
        // another background; running it again gives the same result, so repeated onStart calls
        // are harmless.
        findViewById(R.id.footer_layout).setVisibility(View.GONE);
        LinearLayout.LayoutParams banner = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        banner.height = getResources().getDimensionPixelSize(R.dimen.confirm_dialog_height);
        bannerContainer.setLayoutParams(banner);
        bannerContainer.setBackgroundResource(R.drawable.result_page_banner_bg);
    }

    @Override
    public final void onBackPressed() {
        // An open popup is dismissed before the activity handles back.
        if (overlayView.getVisibility() == View.VISIBLE) {
            if (popupCallback != null) popupCallback.dismiss();
        }

        super.onBackPressed();

        if (!reportOnBack) {
            // The cases depend on the declaration order of NotifyType, so reordering its constants
            // changes which page types report and with which code; other types report nothing.
            switch (pageType.ordinal()) {
                case 3:
                    android.support.v4.media.session.AppGate.markBackLeft(4);
                    break;
                case 6:
                    android.support.v4.media.session.AppGate.markBackLeft(5);
                    break;
                case 8:
                    android.support.v4.media.session.AppGate.markBackLeft(7);
                    break;
                case 10:
                    android.support.v4.media.session.AppGate.markBackLeft(6);
                    break;
            }
        }

        destroyed = true;
        // When MainActivity is not alive, leaving this page starts it, so back does not end on an
        // empty task.
        if (!MainActivity.isAlive) startActivity(new Intent(ResultPageActivity.this, MainActivity.class));
    }

    @Override
    public final void onExit() {
        // Releases the native ad, marks the page destroyed, and cancels both scheduled tasks with
        // interruption so none of them runs against a finished page.
        if (cardState != null) {
            AdController nativeAd = cardState.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        destroyed = true;
        if (timeoutTask != null) {
            timeoutTask.cancel(true);
            timeoutTask = null;
        }
        cancelDelayedTask();
        AdRequestFactory.cachedTitle = null;
    }

    public final void navigateAfterDelay() {
        // Cards show at once when the selected date is not today (a null date never equals today)
        // or the user came from free prayer. Only today's devotion or morning and night entries
        // wait 600 ms and then run ResultHolder with code 2, 1 or 0, the value 2 and this
        // activity; any other source shows the cards at once. cardState must already be set by
        // onCreate.
        if (!ConfigProvider.today().equals(selectedDate) || Objects.equals(enterFrom, "Value_Enter_From_FREE_Prayer")) {
            cardState.showCards();
        } else {
            int enterFromInt;
            if (Objects.equals(enterFrom, "Value_Enter_From_DAILY_DEVOTION")) {
                enterFromInt = 2;
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Morning_Night_Prayer")) {
                enterFromInt = !isMorning ? 1 : 0;
            } else {
                cardState.showCards();
                return;
            }
            // The handle is kept so cancelDelayedTask and onExit can stop the task before it runs.
            delayedTask = TaskExecutor.executor.schedule(new ResultHolder(enterFromInt, 2, this), 600L, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancelDelayedTask() {
        if (delayedTask != null) {
            // Cancels with interruption, then clears the handle so calling this again does
            // nothing.
            delayedTask.cancel(true);
            delayedTask = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked again on every resume because the user may add the suggested widget while away.
        // The widget container is hidden once that widget is installed or the install-age delay
        // has not passed; otherwise it is shown.
        if (cardState != null) {
            ViewGroup cardView = (ViewGroup) cardState.container;
            if (cardView == null) return;

            View container = cardView.findViewById(R.id.small_widget_container);
            if (container == null) return;

            try {
                String key = cardState.widgetKey;
                if (key == null) return;

                if (WidgetHelper.isWidgetInstalled(this, key)) {
                    container.setVisibility(View.GONE);
                    return;
                }

                boolean shouldShow = ReadCounter.secondsSinceInstall(this)
                        > PrefRemoteConfig.getWidgetDelayHoursShowResultPageCard(this) * 3600;
                if (!shouldShow) {
                    container.setVisibility(View.GONE);
                    return;
                }

                container.setVisibility(View.VISIBLE);

                // The display event is logged only on the first resume where the container is
                // visible.
                if (widgetShown) return;
                widgetShown = true;

                Bundle params = new Bundle();
                int kind;
                // Maps the widget key to a number for the event; any key outside this table logs
                // -1.
                switch (cardState.widgetKey) {
                    case "SMALL_WIDGET_PRAY":
                        kind = 7;
                        break;
                    case "SMALL_WIDGET_READ":
                        kind = 8;
                        break;
                    case "VERSE_SHARE":
                        kind = 5;
                        break;
                    case "BIBLE_PLAN":
                        kind = 3;
                        break;
                    case "BIBLE_QUIZ":
                        kind = 2;
                        break;
                    case "BIBLE_TOOL":
                        kind = 6;
                        break;
                    case "PRAYER_READ":
                        kind = 1;
                        break;
                    case "MN_PRAYER_A_F":
                        kind = 4;
                        break;
                    default: kind = -1;
                }

                params.putInt("k_c", kind);

                AnalyticsLogger.logEvent(this, "S_W_C_CR", params);
            } catch (Exception e) {
                // Any failure while updating hides the widget container and records the message
                // instead of crashing the page.
                container.setVisibility(View.GONE);
                AppLog.log(this, "Exception ResultPage updateWidget:" + e.getMessage());
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Hide the permission card once overlay drawing is allowed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PrefRemoteConfig.getApplyFloatWindowPermission(this)) {
            // Overlay permission is checked on every start, so the card disappears after the user
            // grants it in settings; the request event is logged once per instance.
            if (FloatWindowChecker.canDrawOverlay(this)) {
                permissionCard.setVisibility(View.GONE);
            } else if (!floatPermissionRequested) {
                floatPermissionRequested = true;
                AnalyticsLogger.logEvent(this, "R_A_O_S", null);
            }
        } else {
            // Below API 29, or when the remote flag is off, the legacy check alone decides whether
            // to hide the card.
            if (ConfigProvider.isLegacyBlocked(this)) {
                permissionCard.setVisibility(View.GONE);
            }
        }

        // This runs after the overlay checks, so a pending notification setting forces the card
        // visible with the notification message even when those checks hid it.
        if (ConfigProvider.isNotificationPending(this)) {
            AnalyticsLogger.logEvent(this, "R_A_N_S", null);
            ((TextView) findViewById(R.id.txt_message)).setText(R.string.label_warning_turn_on_notification_in_setting);
            permissionCard.setVisibility(View.VISIBLE);
        }

        // The banner collapses only after the permission card's final visibility for this start is
        // known.
        if (permissionCard.getVisibility() == View.GONE) collapseBanner();

        // The notification card's visibility is set on every start, so it hides again once the
        // chat overlay check passes.
        if (FloatWindowChecker.needsChatOverlay(this)) {
            AnalyticsLogger.logEvent(this, "R_C_A_O_S", null);
            notificationCard.setVisibility(View.VISIBLE);
        } else {
            notificationCard.setVisibility(View.GONE);
        }
    }
}
