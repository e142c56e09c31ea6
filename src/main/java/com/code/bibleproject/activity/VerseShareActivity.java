/*
 * Shows one recommended Bible verse and prepares it for sharing, then hosts a native ad below it.
 * Book, chapter and verse come from intent extras. When that verse is not in the data, all three
 * become 1 and verse 1:1:1 is shown instead. onCreate fills the text views, loads a background
 * image from the morning/night prayer config for the current date and time of day, and stores a
 * formatted share text in the static AdRequestFactory.shareText. It then refreshes the verse-share
 * widget and creates the ad slot. onNewIntent resets the ad and share text and repeats the same
 * steps for the new intent, and onExit resets both again when the screen is left.
 */
package com.code.bibleproject.activity;

import ads.AdRequestFactory;
import ads.NativeAdHost;
import ads.NativeAdSlot;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import notifyview.RemoteNotifyHelper;

import readstate.ReadStateStore;

import adload.AdLoadHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SplashAwareActivity;
import app.widget2.WidgetHelper;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import notifytype.NotifyType;

import date.DateKey;

import info.AppInfo;

public class VerseShareActivity extends SplashAwareActivity implements View.OnClickListener, NativeAdHost {
    public View backButton, shareButton;
    public ImageView backgroundImage;
    public TextView verseTextView, referenceTextView;
    /**
     * Book, chapter and verse of the verse on screen; they are forced to 1 together when the
     * requested verse is missing, so the reference label and share text always match the displayed
     * text.
     */
    public int recommendBook, recommendChapter, recommendVerse;
    public String verseText, bookName;
    public NativeAdSlot nativeAd;
    public FrameLayout adContainer;
    /**
     * Becomes true only after onCreate or onNewIntent has created a slot, so loadNativeAd does
     * nothing before the first slot exists.
     */
    public boolean adLoaded = false;

    @Override
    public final void onExit() {
        if (nativeAd != null) {
            nativeAd.reset();
        }
        AdRequestFactory.shareText = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_share);
        RemoteNotifyHelper.track(this, NotifyType.RECOMMEND_BIBLE_VERSE);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        backButton = findViewById(R.id.iv_back);
        backgroundImage = findViewById(R.id.iv_background);
        shareButton = findViewById(R.id.iv_share);
        verseTextView = findViewById(R.id.tv_verse_text);
        referenceTextView = findViewById(R.id.tv_verse_reference);
        adContainer = findViewById(R.id.ad_container);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Get data from intent
        Intent intent = getIntent();
        String enterFrom = intent.getStringExtra("Key_Enter_From");
        // 从通知进入分享页的打点
        if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("Value_Enter_From_Notification")) {
            Bundle bundle = new Bundle();
            bundle.putInt("nt_t", intent.getIntExtra("nt_t", 0));
            bundle.putInt("nps", PrefRemoteConfig.getForceRecommendVerseNotificationEnterSplash(this) ? 1 : 0);
            AnalyticsLogger.logEvent(getApplicationContext(), "ET_VE_SH", bundle);
        }
        // 从桌面 widget 进入分享页的打点
        if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("Value_Enter_From_Widget")) {
            Bundle bundle = new Bundle();
            bundle.putInt("ws", PrefRemoteConfig.getForceRecommendVerseWidgetEnterSplash(this) ? 1 : 0);
            AnalyticsLogger.logEvent(getApplicationContext(), "ET_VE_SH_F_W", bundle);
        }
        // Each missing extra defaults to 1, so an intent with no extras asks for verse 1:1:1.
        recommendBook = intent.getIntExtra("RECOMMEND_BOOK", 1);
        recommendChapter = intent.getIntExtra("RECOMMEND_CHAPTER", 1);
        recommendVerse = intent.getIntExtra("RECOMMEND_VERSE", 1);
        new ReadStateStore(getApplicationContext()).commit();
        // If the requested verse does not exist, all three numbers are reset, not just the missing
        // part; for example book 70, chapter 1, verse 1 with no data shows book 1's name with
        // "1:1".
        if (ModelBible.checkVerseDataExists(recommendBook, recommendChapter, recommendVerse)) {
            verseText = ModelBible.getVerseValue(recommendBook, recommendChapter, recommendVerse);
            bookName = ModelBible.getBookName(recommendBook);
        } else {
            recommendBook = 1;
            recommendChapter = 1;
            recommendVerse = 1;
            verseText = ModelBible.getVerseValue(1, 1, 1);
            bookName = ModelBible.getBookName(1);
        }

        verseTextView.setText(verseText);
        // The reference reads as the book name, a space, then chapter and verse joined by a colon,
        // for example "Name 3:16".
        referenceTextView.setText(bookName + " " + recommendChapter + ":" + recommendVerse);

        DateKey currentDate = ConfigProvider.currentDateKey();
        boolean isMorningTime = ConfigProvider.isMorningTime();
        ConfPrayerItem confPrayerItem = MNPrayerHelper.getConfPrayerItem(currentDate, isMorningTime);
        // When there is no prayer config item for today, or it has no image info, the empty URL
        // and version 0 are passed to loadImage along with the streaks_banner drawable.
        int currentImgConfVersion = 0;
        String currentImgUrl = "";
        if (confPrayerItem != null) {
            ImgInfo confPrayerItemImgInfo = MNPrayerHelper.getConfPrayerItem_ImgInfo(confPrayerItem, isMorningTime);
            if (confPrayerItemImgInfo != null) {
                currentImgUrl = confPrayerItemImgInfo.getImgUrl();
                currentImgConfVersion = confPrayerItemImgInfo.getImgConfVersion();
            }
        }
        ConfigProvider.loadImage(getApplicationContext(), currentImgUrl, backgroundImage, R.drawable.streaks_banner, currentImgConfVersion);

        // 设置分享文案
        AdRequestFactory.shareText = (getString(R.string.HTS_67, AppInfo.appName, recommendBook, recommendChapter, recommendVerse));

        // 通知桌面 widget 进行更新刷新
        WidgetHelper.refreshVerseShareWidget(this);

        //初始化native广告
        AdLoadHelper.registerCallback(this);
        // The first slot is created directly here; adLoaded then lets loadNativeAd rebuild it
        // later if nativeAd has become null.
        nativeAd = AdLoadHelper.createSlot(this, adContainer, "N_VS_SH");
        adLoaded = true;
    }

    @Override
    public final void loadNativeAd() {
        if (adLoaded && nativeAd == null) {
            nativeAd = AdLoadHelper.createSlot(this, adContainer, "N_VS_SH");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset ad
        if (nativeAd != null) {
            nativeAd.reset();
        }
        AdRequestFactory.shareText = null;

        // Get data from intent
        String enterFrom = intent.getStringExtra("Key_Enter_From");
        // 从桌面 widget 进入分享页的打点
        if (!TextUtils.isEmpty(enterFrom) && enterFrom.equals("Value_Enter_From_Widget")) {
            Bundle bundle = new Bundle();
            bundle.putInt("ws", PrefRemoteConfig.getForceRecommendVerseWidgetEnterSplash(this) ? 1 : 0);
            AnalyticsLogger.logEvent(getApplicationContext(), "ET_VE_SH_F_W", bundle);
        }
        recommendBook = intent.getIntExtra("RECOMMEND_BOOK", 1);
        recommendChapter = intent.getIntExtra("RECOMMEND_CHAPTER", 1);
        recommendVerse = intent.getIntExtra("RECOMMEND_VERSE", 1);
        new ReadStateStore(getApplicationContext()).commit();
        if (ModelBible.checkVerseDataExists(recommendBook, recommendChapter, recommendVerse)) {
            verseText = ModelBible.getVerseValue(recommendBook, recommendChapter, recommendVerse);
            bookName = ModelBible.getBookName(recommendBook);
        } else {
            recommendBook = 1;
            recommendChapter = 1;
            recommendVerse = 1;
            verseText = ModelBible.getVerseValue(1, 1, 1);
            bookName = ModelBible.getBookName(1);
        }

        verseTextView.setText(verseText);
        referenceTextView.setText(bookName + " " + recommendChapter + ":" + recommendVerse);

        // 设置分享文案
        AdRequestFactory.shareText = (getString(R.string.HTS_67, AppInfo.appName, recommendBook, recommendChapter, recommendVerse));
        AdLoadHelper.registerCallback(this);
        // Assigns a fresh slot over the one reset above, whatever loadNativeAd has done in
        // between.
        nativeAd = AdLoadHelper.createSlot(this, adContainer, "N_VS_SH");
        adLoaded = true;


        // 通知桌面 widget 进行更新刷新
        WidgetHelper.refreshVerseShareWidget(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back and share views are the only ones that register this listener; other ids fall
        // through with no effect.
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
            // Share opens ResultPageActivity tagged as coming from verse share, then runs onExit
            // before finish so the ad and share text are reset on the way out.
            Intent intent = new Intent(this, ResultPageActivity.class);
            intent.putExtra("Key_Enter_From", "Value_Enter_From_Verse_Share");
            startActivity(intent);
            onExit();
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (!splashPending) android.support.v4.media.session.AppGate.markBackLeft(7);
        // After the normal back handling, the main screen is opened at position 0.
        MainActivity.openMainAtPosition(0, this);
    }
}
