/*
 * Shows the devotion for one date, given by the DATE_YEAR, DATE_MONTH and DATE_DAY extras with a
 * 1-based month, and lets the user mark it done, favourite it, share it, or open the verse.
 * onCreate logs the entry source, loads the devotion item and the day record, sets the static ad
 * router id for that date, fills the views, and loads the top native ad if its delay has passed.
 * Completing the devotion updates a preference counter, the day mark, the devotion count and the
 * widget, then finishes and opens the result page. onExit resets the three ad controllers and
 * clears the router id.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRequestFactory;
import ads.ConsentManager;

import app.tasks.TaskRunnable;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import adshow.AdShowHelper;

import app.versioning.DelegateHolder;

import app.callback.SplashAwareActivity;

import adload.AdLoadHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import java.util.Locale;
import java.util.Objects;

import date.DateKey;

import entity.DayStatus;

import app.widget2.WidgetHelper;

import prefs.Prefs;

import counter.ReadCounter;

import notifytype.NotifyType;

import notifyview.RemoteNotifyHelper;

import buildinfo.BuildConfig;

public class DailyDevotionActivity extends SplashAwareActivity implements View.OnClickListener {

    // Selected date
    public int year;
    /**
     * The month is 1-based, as callers put it into DATE_MONTH, and it is passed unchanged to the
     * devotion and day-record lookups.
     */
    public int month;
    public int day;

    // Completion state
    public boolean completed;

    // UI elements
    public LinearLayout completeButton;
    public TextView completeLabel;
    public TextView titleView;
    public TextView devotionView;
    public TextView prayerView;
    public TextView readMoreView;
    public ImageView favoriteIcon;

    // Data holders
    public String title;
    public String devotion;
    public String prayer;
    public int book;
    public int chapter;
    public int verseStart;
    public int imgVersion;
    public String bookChapterVerse;
    public String verseText;
    /**
     * Mirrors the stored favourite flag: heart_fill when true, hart when false.
     */
    public boolean favorite;
    public String imgUrl;
    public ImageView coverImage;
    public DelegateHolder calendarHelper;
    public ScrollView scrollView;

    // Verse UI elements
    public TextView bookChapterView;
    public View headerView;
    public TextView verseView;
    public TextView verseTitleView;

    // Top ad
    public FrameLayout adContainerTop;
    /**
     * The show flags are set once in onCreate from elapsed time against remote delays. onCreate
     * loads only the top ad from them, and topAdLoaded records that the loader returned a
     * controller.
     */
    public boolean showTopAd;
    public boolean topAdLoaded;
    public AdController topAd;
    public final Rect visibleRect = new Rect();

    // Middle ad
    public FrameLayout adContainerMid;
    public boolean showMidAd;
    public AdController midAd;

    // Bottom ad
    public FrameLayout adContainerBot;
    public boolean showBotAd;
    public AdController botAd;
    public boolean shownOnce;
    public boolean tempFlag;

    public static void startForDate(Context context, DateKey dateKey, String enterFrom) {
        // The month is copied from dateKey as given, and onCreate reads it back as the month of
        // the devotion.
        Intent intent = new Intent(context, DailyDevotionActivity.class);
        intent.putExtra("DATE_YEAR", dateKey.year);
        intent.putExtra("DATE_MONTH", dateKey.month);
        intent.putExtra("DATE_DAY", dateKey.day);
        intent.putExtra("Key_Enter_From", enterFrom);

        context.startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.img_back) {

            onBackPressed();
        } else if (viewId == R.id.text_complete) {

            if (this.completed) {
                //已完成
                Toast.makeText(this, this.getString(R.string.label_completed), Toast.LENGTH_SHORT).show();
            } else {

                //更新完成计数
                int count = (int) Prefs.get(this, "fn_aj", "kn_dd_tmr", 0) + 1;
                Prefs.put(this, "fn_aj", "kn_dd_tmr", count, 0);
                AnalyticsLogger.logCustomEvent(this, "DL_DV_" + count);

                //显示插屏广告
                AdShowHelper.showInterstitial(DailyDevotionActivity.this, NotifyType.DAILY_DEVOTION);
                AnalyticsLogger.logEvent(DailyDevotionActivity.this, "FNS_Dl_DT", null);

                //UI处理
                showCompletedState();
                this.calendarHelper.updateDayMark(this.year, this.month, this.day, 4);
                // Increase the completed devotion count
                Prefs.put(this, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_DAILY_DEVOTION_COUNT", com.facebook.appevents.ClientUtil.devotionCount(this) + 1, 0);
                //刷新Widget
                WidgetHelper.refreshPrayerReadWidget(this);
                //跳转到结果页
                finish();
                Intent intent = new Intent(this, ResultPageActivity.class);
                intent.putExtra("YEAR", year);
                intent.putExtra("MONTH", month);
                intent.putExtra("DAY", day);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_DAILY_DEVOTION");
                startActivity(intent);
            }
        } else if (viewId == R.id.text_read_more) {
            MainActivity.openBibleVerseFrom(DailyDevotionActivity.this, book, chapter, verseStart, "Value_Enter_From_DAILY_DEVOTION");
        } else if (viewId == R.id.imageView_FAVORITE_button) {
            // The icon and the stored flag are updated first, and the field is flipped last so it
            // matches what was stored.
            if (favorite) {
                //更新为非收藏
                favoriteIcon.setImageResource(R.drawable.hart);
                DevotionHelper.setDailyDevotionItem_IsFavorite(year, month, day, false);
            } else {
                //更新为收藏
                favoriteIcon.setImageResource(R.drawable.heart_fill);
                DevotionHelper.setDailyDevotionItem_IsFavorite(year, month, day, true);
            }
            favorite = !favorite;
        } else if (viewId == R.id.imageView_SHARE_button) {

            ShareCardActivity.launch(DailyDevotionActivity.this, year, month, day, bookChapterVerse, verseText, imgUrl, imgVersion);
        }
    }

    @Override
    public final void onExit() {
        // Each controller is reset and dropped. Clearing routerId removes the date-specific id
        // that onCreate put in this static field.
        if (topAd != null) {
            topAd.reset();
            topAd = null;
        }

        if (midAd != null) {
            midAd.reset();
            midAd = null;
        }

        if (botAd != null) {
            botAd.reset();
            botAd = null;
        }
        AdRequestFactory.routerId = null;
    }

    // Update UI to show completed state
    public final void showCompletedState() {
        // Disabling the button stops later clicks from reaching the completion branch a second
        // time.
        this.completeButton.setBackgroundResource(R.drawable.complete_give_up_shape);
        this.completeLabel.setText(R.string.label_completed);
        this.completeLabel.setTextColor(this.getResources().getColor(R.color.colorBlue));
        this.completeButton.setEnabled(false);
    }

    @Override
    public final void onBackPressed() {
        // The back handling of the superclass runs first.
        super.onBackPressed();

        // The back mark is recorded only when splashPending is false.
        if (!splashPending) {
            android.support.v4.media.session.AppGate.markBackLeft(6);
        }
        // If MainActivity is not running, start it
        if (!MainActivity.isAlive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_devotion);

        RemoteNotifyHelper.onEnter(this, NotifyType.DAILY_DEVOTION);

        Intent intentOut = getIntent();
        if (intentOut != null) {
            String enterFrom = intentOut.getStringExtra("Key_Enter_From");
            // The entry source picks the analytics event. Notification and widget entries also
            // record whether remote config sends those entries through the splash screen, as 1 or
            // 0.
            if (Objects.equals(enterFrom, "Value_Enter_From_Daily_Comm_Pop")) {
                AnalyticsLogger.logEvent(this, "E_DL_DV_F_D_C_P", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Daily_Comm")) {

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_D_C", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Favorite")) {

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_FV", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Notification")) {

                //记录 从通知栏的 通知类型
                Bundle bundle = new Bundle();
                // The notification type comes from the nt_t extra and defaults to 0 when it is
                // absent.
                bundle.putInt("nt_t", intentOut.getIntExtra("nt_t", 0));
                bundle.putInt("nps", PrefRemoteConfig.getForceDevotionNotificationEnterSplash(this)?1:0);
                AnalyticsLogger.logEvent(this, "E_DL_DV_F_N", bundle);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Today")) {

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_TD", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_MN_Result_Page")) {

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_RP", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Quit")) {

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_QT", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Widget")) {

                Bundle bundle = new Bundle();
                bundle.putInt("ws", PrefRemoteConfig.getForceDevotionWidgetEnterSplash(this) ? 1 : 0);

                AnalyticsLogger.logEvent(this, "E_DL_DV_F_W", bundle);
            }
        }

        // Load remote ad delay config
        this.showTopAd = ReadCounter.getElapsedSeconds(this) > PrefRemoteConfig.getNAD_Delay_Seconds_Devotion_Top(this);
        this.showMidAd = ReadCounter.getElapsedSeconds(this) > PrefRemoteConfig.getNAD_Delay_Seconds_Devotion_Mid(this);
        this.showBotAd = ReadCounter.getElapsedSeconds(this) > PrefRemoteConfig.getNAD_Delay_Seconds_Devotion_Bot(this);

        // Get date from intent
        Intent intent = getIntent();
        // Each date part is -1 when its extra is missing.
        this.year = intent.getIntExtra("DATE_YEAR", -1);
        this.month = intent.getIntExtra("DATE_MONTH", -1);
        this.day = intent.getIntExtra("DATE_DAY", -1);

        // Initialize calendar and devotion data
        this.calendarHelper = new DelegateHolder(this);
        ConfDevotionItem confDevotionItem = DevotionHelper.getConfDevotionItem(year, month, day);

        this.title = DevotionHelper.getDailyDevotionItem_Title(confDevotionItem);
        this.devotion = DevotionHelper.getDailyDevotionItem_Devotion(confDevotionItem);
        this.prayer = DevotionHelper.getDailyDevotionItem_Prayer(confDevotionItem);
        this.book = confDevotionItem.getBook();
        this.chapter = confDevotionItem.getChapter();
        this.verseStart = confDevotionItem.getVerse_start();
        confDevotionItem.getVerse_end();

        this.favorite = DevotionHelper.getDailyDevotionItem_IsFavorite(confDevotionItem);
        ImgInfo imgInfo = DevotionHelper.getDailyDevotionItem_ImgInfo(confDevotionItem);
        this.imgUrl = imgInfo.getImgUrl();
        this.imgVersion = imgInfo.getImgConfVersion();
        this.verseText = DevotionHelper.getDailyDevotionItem_VerseText(confDevotionItem);
        this.bookChapterVerse = DevotionHelper.getDailyDevotionItem_BookChapterVerse(confDevotionItem);

        // Check if already completed
        DayStatus status = ((com.google.android.material.datepicker.DayRecordDao) this.calendarHelper.payload).getDayStatus(this.year, this.month, this.day);
        if (null != status) {
            this.completed = (status.count4 == 1);
        }

        //AD id
        AdRequestFactory.routerId = getString(R.string.ad_id_router_dd, BuildConfig.DDCCB_AD_ROUTER_CODE, year, month, day);

        //设置状态栏颜色
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorWhite), true);

        // Initialize UI components
        this.favoriteIcon = this.findViewById(R.id.imageView_FAVORITE);
        this.scrollView = this.findViewById(R.id.scrollView);
        this.adContainerTop = this.findViewById(R.id.frameLayout_AD_container_top);
        this.adContainerMid = this.findViewById(R.id.frameLayout_AD_container_mid);
        this.adContainerBot = this.findViewById(R.id.frameLayout_AD_container_bot);
        this.readMoreView = this.findViewById(R.id.text_read_more);
        this.bookChapterView = this.findViewById(R.id.text_VerseBc);
        this.verseTitleView = this.findViewById(R.id.text_VerseTitle);
        this.verseView = this.findViewById(R.id.text_verse);
        this.prayerView = this.findViewById(R.id.text_prayer);
        this.completeButton = this.findViewById(R.id.text_complete);
        this.completeLabel = this.findViewById(R.id.text_complete_2);
        this.coverImage = this.findViewById(R.id.img_cover);
        this.titleView = this.findViewById(R.id.text_title);
        this.devotionView = this.findViewById(R.id.text_devotion);

        // Setup click listeners
        this.readMoreView.setOnClickListener(this);
        this.findViewById(R.id.img_back).setOnClickListener(this);
        this.findViewById(R.id.imageView_FAVORITE_button).setOnClickListener(this);
        this.findViewById(R.id.imageView_SHARE_button).setOnClickListener(this);
        this.completeButton.setOnClickListener(this);
        this.headerView = findViewById(R.id.linear_viewHeader);

        // Load image from remote or use default
        ConfigProvider.loadImage(this, imgUrl, coverImage, R.drawable.default_devotion, imgVersion);

        // Set text content
        readMoreView.setText(String.format(Locale.getDefault(), "%s >>", bookChapterVerse));
        this.bookChapterView.setText(bookChapterVerse);
        this.verseView.setText(verseText);
        this.verseTitleView.setText(verseText);
        this.prayerView.setText(prayer);
        this.titleView.setText(title);
        this.devotionView.setText(devotion);

        // Update UI based on completion state
        if (this.completed) {
            showCompletedState();
        }

        // Update favorite icon
        if (favorite) {
            this.favoriteIcon.setImageResource(R.drawable.heart_fill);
        } else {
            this.favoriteIcon.setImageResource(R.drawable.hart);
        }

        // Load top ad
        this.topAd = (showTopAd) ? AdLoadHelper.loadNativeAd(this, adContainerTop, "N_DL_DV_T") : null;
        if (topAd != null) {
            this.topAdLoaded = true;
        }

        // This task is posted to the scroll view's message queue, so it runs after the layout has
        // been attached.
        scrollView.post(new TaskRunnable(this, 17));

        //间隔插屏广告，初始化
        AdShowHelper.init(this);
        //广告加载帮助
        AdLoadHelper.init(this);
        //EEA相关，初始化
        ConsentManager.start(this);
    }
}
