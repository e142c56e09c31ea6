/*
 * Shows one day's morning or night prayer, chosen by the date and isMorning extras that launch
 * packs, and lets the user mark it as prayed, mark it as a favorite, share it or open its verse.
 * onCreate logs the entry source, loads the prayer item, the favorite flag and the day status,
 * fills the views and starts ad loading, and onClick then handles the actions. Marking a prayer
 * goes through refreshButtonState, which disables the button and either shows the done text or
 * starts a countdown that is kept in a field so onDestroy can cancel it. onCreate stores a
 * formatted ad text in the static AdRequestFactory.requestText, and onExit clears it again.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRequestFactory;
import ads.ConsentManager;

import app.callback.PrayerCountdown;
import app.callback.SplashAwareActivity;
import app.tasks.TaskRunnable;
import app.versioning.DelegateHolder;
import app.widget2.WidgetHelper;

import analytics.AnalyticsLogger;

import info.AppInfo;

import config.ConfigProvider;

import adshow.AdShowHelper;

import adload.AdLoadHelper;

import notifytype.NotifyType;

import prefs.Prefs;

import notifyview.RemoteNotifyHelper;

import entity.DayStatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.media.session.AppGate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class MorningAndNightPrayerActivity extends SplashAwareActivity
        implements View.OnClickListener {
    /**
     * Packs the date, the morning/night flag and the entry source under the same keys onCreate
     * reads back. The values go in unchanged, and refreshButtonState compares the month against
     * Calendar.MONTH + 1, so it treats the month as 1-based.
     */
    public static void launch(Context context, int year, int month, int day, boolean isMorning,
                              String enterFrom) {
        Intent intent = new Intent(context, MorningAndNightPrayerActivity.class);
        intent.putExtra("DATE_YEAR", year);
        intent.putExtra("DATE_MONTH", month);
        intent.putExtra("DATE_DAY", day);
        intent.putExtra("Morning_And_Night_Prayer_IS_MORNING", isMorning);
        intent.putExtra("Key_Enter_From", enterFrom);
        context.startActivity(intent);
    }

    public LinearLayout recordButton;
    public ImageView favoriteIcon;
    public TextView actionText;
    public ImageView prayerImage;
    public FrameLayout bannerContainer;
    public FrameLayout adContainer;
    public TextView referenceLink;
    public TextView bookLabel;
    public TextView verseLabel;
    public TextView verseBody;
    public TextView prayerLabel;
    public View dividerView;
    public ScrollView scrollView;
    public AdController nativeAd;
    public boolean adRequested;
    /**
     * Set in onCreate when the banner load returns a controller; nothing in this class clears it.
     */
    public boolean hasNativeAd;
    public int prayerYear;
    public int prayerMonth;
    public int prayerDay;
    public String prayerText;
    public int book;
    public int chapter;
    public int verse;
    public boolean isFavorite;
    public boolean isMorning;
    /**
     * True when the stored day status already counts this prayer, which means count2 for morning
     * or count3 for night equals 1. When true, a tap on the action button only shows a toast.
     */
    public boolean isPrayed;
    /**
     * Taken from the same image info as imgUrl and passed both to image loading and to the share
     * screen; it stays 0 when the prayer item has no image info.
     */
    public int imgConfVersion;
    public String verseText;
    public String bookChapterVerseText;
    public final Rect visibleRect = new Rect();
    public AdController popupAd;
    /**
     * Created in onCreate. Its payload is read as the day-record store for the prayed status, and
     * after a prayer it records the day mark.
     */
    public DelegateHolder calendarHelper;
    public String imgUrl;
    /**
     * Holds only the most recent countdown started by refreshButtonState, so onDestroy can cancel
     * it.
     */
    private PrayerCountdown countdown;

    @Override
    protected void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resets whichever ad controllers exist and clears the date-specific string onCreate put in
     * the static request text, so it does not stay there after this screen.
     */
    @Override
    public final void onExit() {
        if (nativeAd != null) {
            nativeAd.reset();
        }

        if (popupAd != null) {
            popupAd.reset();
        }

        AdRequestFactory.requestText = null;
    }

    /**
     * Gives the action button its finished look and disables it; the label depends on whether the
     * prayer date is today. A past or future date shows the done text. For today,
     * ConfigProvider.isLocked() picks the branch with morning and night swapped: a morning prayer
     * starts a countdown while locked, a night prayer starts one while unlocked, and the other
     * case shows the done text. The countdown runs for ConfigProvider.remainingMillis() and its
     * message names the other prayer, for example night_prayer on a morning screen.
     */
    public final void refreshButtonState() {
        LinearLayout bg[] = {recordButton};

        for (int index = 0; index < bg.length; index++) {
            bg[index].setBackgroundResource(R.drawable.prayer_done_bg);
        }

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare with the 1-based prayerMonth; a 0
        // from Calendar becomes 1.
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String msg = getResources().getString(
                (isMorning) ? R.string.night_prayer
                        : R.string.morning_prayer);

        if (prayerYear == year && prayerMonth == month && prayerDay == day) {
            if (isMorning) {
                if (ConfigProvider.isLocked()) {
                    long total = ConfigProvider.remainingMillis();
                    countdown = new PrayerCountdown(this, total, msg);
                    countdown.start();
                } else {
                    actionText.setText(R.string.prayer_done);
                    actionText.setTextColor(this.getResources()
                            .getColor(R.color.prayer_done_text));
                }
            } else {
                if (ConfigProvider.isLocked()) {
                    actionText.setText(R.string.prayer_done);
                    actionText.setTextColor(this.getResources()
                            .getColor(R.color.prayer_done_text));
                } else {
                    long total = ConfigProvider.remainingMillis();
                    countdown = new PrayerCountdown(this, total, msg);
                    countdown.start();
                }
            }
        } else {
            actionText.setText(R.string.prayer_done);
            actionText.setTextColor(this.getResources()
                    .getColor(R.color.prayer_done_text));
        }

        // Disabled in every branch, so the button cannot fire onClick again on this screen.
        recordButton.setEnabled(false);
    }

    /**
     * Calls super first so the screen finishes. It then calls AppGate.markBackLeft only when
     * splashPending is false, and starts MainActivity when its static isAlive flag is false, so
     * that leaving this screen still opens the main screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (!splashPending) {
            AppGate.markBackLeft(4);
        }

        if (!MainActivity.isAlive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Context context = this;
        switch (v.getId()) {
            case R.id.btn_close:
                this.onBackPressed();
                break;
            case R.id.action_button:
                // A prayer already counted in the day status only gets a toast, so nothing is
                // recorded twice.
                if (isPrayed) {
                    Toast toast = Toast.makeText(context,
                            getString(R.string.prayer_already_done),
                            Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Running total of prayers marked here, kept in prefs; the cast needs an
                    // Integer back, and the default is 0. For a stored 4, the next value is 5 and
                    // the logged event is MNP_5.
                    Object trc = Prefs.getPref(context, "fn_aj", "kn_mnp_tmr", 0);
                    int count = (int) trc;
                    int nextCount = count + 1;
                    Prefs.setPref(context, "fn_aj", "kn_mnp_tmr", nextCount, 0);

                    String evnt_nn = "MNP_" + nextCount;
                    AnalyticsLogger.logSimpleEvent(context, evnt_nn);
                    AdShowHelper.showAd(context, NotifyType.MORNING_NIGHT_PRAYER);

                    String ee = isMorning ? "FNS_MP" : "FNS_NP";
                    AnalyticsLogger.logEvent(context, ee, null);

                    refreshButtonState();
                    // 2 marks a morning prayer, 3 a night prayer
                    int type = (isMorning) ? 2
                            : 3;
                    // Writes the mark for this screen's date, not today's, using the same
                    // morning/night split as the count2/count3 choice in onCreate.
                    calendarHelper.updateDayMark(prayerYear, prayerMonth, prayerDay, type);

                    // Morning and night totals are kept apart. Each current count is read through
                    // ClientUtil and written back plus one under FILE_NAME_PRAYER_COUNT.
                    if (isMorning) {
                        int morningCount = com.facebook.appevents.ClientUtil.morningPrayerCount(this);
                        Prefs.setPref(context, "FILE_NAME_PRAYER_COUNT",
                                "KEY_NAME_MORNING_PRAYER_COUNT", morningCount + 1, 0);
                    } else {
                        int nightCount = com.facebook.appevents.ClientUtil.nightPrayerCount(this);
                        Prefs.setPref(context, "FILE_NAME_PRAYER_COUNT",
                                "KEY_NAME_NIGHT_PRAYER_COUNT", nightCount + 1, 0);
                    }

                    // Widgets are refreshed only after the counts and the day mark have been
                    // written.
                    WidgetHelper.refreshPrayerReadWidget(this);
                    WidgetHelper.refreshBibleToolWidget(this);
                    try {
                        // setPackage limits each broadcast to receivers in this app. A failure in
                        // either send is swallowed, so the result screen still opens.
                        Intent refreshIntent = new Intent("com.code.holybible.refresh_mn_prayer_widget");
                        refreshIntent.setPackage(getPackageName());
                        sendOrderedBroadcast(refreshIntent, null);
                    } catch (Exception e) {
                        // Widget refresh is best effort.
                    }

                    try {
                        Intent refreshIntent = new Intent("com.code.holybible.refresh_small_pray_widget");
                        refreshIntent.setPackage(getPackageName());
                        sendOrderedBroadcast(refreshIntent, null);
                    } catch (Exception e) {
                        // Widget refresh is best effort.
                    }

                    // The result screen receives the prayer's own date and type. finish() then
                    // removes this screen, so going back from the result does not land on a prayer
                    // that is already recorded.
                    int year = prayerYear;
                    int month = prayerMonth;
                    int day = prayerDay;
                    boolean mor = isMorning;
                    Intent intent = new Intent(context, ResultPageActivity.class);
                    intent.putExtra("YEAR", year);
                    intent.putExtra("MONTH", month);
                    intent.putExtra("DAY", day);
                    intent.putExtra("IS_MORNING", mor);
                    String enter_from = "Value_Enter_From_Morning_Night_Prayer";
                    intent.putExtra("Key_Enter_From", enter_from);
                    startActivity(intent);
                    finish();
                }
                break;
            // Opens the verse the prayer item references, tagged with this screen as the entry
            // source.
            case R.id.prayer_read_more:
                MainActivity.openBibleVerseFrom(this, book, chapter, verse,
                        "Value_Enter_From_Morning_Night_Prayer");
                break;
            case R.id.imageView_FAVORITE_button:
                // The icon and the stored flag are set to the new state first and the field flips
                // last, so isFavorite matches what was just saved.
                if (isFavorite) {
                    favoriteIcon.setImageResource(R.drawable.hart);
                    MNPrayerHelper.setConfPrayerItem_IsFavorite(prayerYear, prayerMonth, prayerDay, false, isMorning);
                } else {
                    favoriteIcon.setImageResource(R.drawable.heart_fill);
                    MNPrayerHelper.setConfPrayerItem_IsFavorite(prayerYear, prayerMonth, prayerDay, true, isMorning);
                }
                isFavorite = !isFavorite;
                break;
            // The share card gets the image URL and version along with the texts; imgUrl is null
            // when the prayer item has no image info.
            case R.id.imageView_SHARE_button:
                ShareCardActivity.launch(this, prayerYear, prayerMonth, prayerDay,
                        bookChapterVerseText, verseText, imgUrl, imgConfVersion);
                break;
        }
    }

    /**
     * The intent extras and the prayer data are read before any view is bound, because the texts,
     * the favorite icon and the button state set later depend on them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_morning_night_prayer);
        RemoteNotifyHelper.setup(this, NotifyType.MORNING_NIGHT_PRAYER);
        Intent currentIntent = this.getIntent();

        // Logs one event for each known entry source. Objects.equals lets a missing Key_Enter_From
        // (null) match nothing, so no event is logged. Notification, toggle and widget entries add
        // a 1/0 flag from the matching remote config switch. The notification entry also forwards
        // its nt_t extra, which defaults to 0.
        if (currentIntent != null) {
            String enterFrom = currentIntent.getStringExtra("Key_Enter_From");
            String fromDailyComm = "Value_Enter_From_Daily_Comm";
            String fromDailyCommPop = "Value_Enter_From_Daily_Comm_Pop";
            String fromFavorite = "Value_Enter_From_Favorite";
            String fromNotification = "Value_Enter_From_Notification";
            String fromToggle = "Value_Enter_From_Toggle";
            String fromToday = "Value_Enter_From_Today";
            String fromWidget = "Value_Enter_From_Widget";
            String fromPrayerReadWidget = "Value_Enter_From_Prayer_Read_Widget";
            String fromSmallWidget = "Value_Enter_From_Small_Widget";
            String fromBibleToolWidget = "Value_Enter_From_Bible_Tool_Widget";
            String fromQuit = "Value_Enter_From_Quit";

            if (Objects.equals(enterFrom, fromDailyCommPop)) {
                String ss = "E_M_N_P_F_D_C_P";
                AnalyticsLogger.logEvent(this, ss, null);
            } else if (Objects.equals(enterFrom, fromDailyComm)) {
                String ss = "E_M_N_P_F_D_C";
                AnalyticsLogger.logEvent(this, ss, null);
            } else if (Objects.equals(enterFrom, fromFavorite)) {
                String ss = "E_M_N_P_F_D_C_F";
                AnalyticsLogger.logEvent(this, ss, null);
            } else if (Objects.equals(enterFrom, fromNotification)) {
                int tp = currentIntent.getIntExtra("nt_t", 0);
                Bundle extras = new Bundle();
                extras.putInt("nt_t", tp);
                int nps = (PrefRemoteConfig.getForceMNNotificationEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("nps", nps);
                String ss = "E_M_N_P_F_N";
                AnalyticsLogger.logEvent(this, ss, extras);
            } else if (Objects.equals(enterFrom, fromToggle)) {
                Bundle extras = new Bundle();
                int nps = (PrefRemoteConfig.getForceFixedMNNotificationEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("nps", nps);
                String ss = "E_M_N_P_F_TG";
                AnalyticsLogger.logEvent(this, ss, extras);
            } else if (Objects.equals(enterFrom, fromToday)) {
                String ss = "E_M_N_P_F_TD";
                AnalyticsLogger.logEvent(this, ss, null);
            } else if (Objects.equals(enterFrom, fromQuit)) {
                String ss = "E_M_N_P_F_QT";
                AnalyticsLogger.logEvent(this, ss, null);
            } else if (Objects.equals(enterFrom, fromWidget)) {
                Bundle extras = new Bundle();
                int ws = (PrefRemoteConfig.getForceMNWidgetEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("ws", ws);
                String ss = "E_M_N_P_F_W";
                AnalyticsLogger.logEvent(this, ss, extras);
            } else if (Objects.equals(enterFrom, fromPrayerReadWidget)) {
                Bundle extras = new Bundle();
                int nps = (PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("ws", nps);
                String ss = "E_M_N_F_PR_W";
                AnalyticsLogger.logEvent(this, ss, extras);
            } else if (Objects.equals(enterFrom, fromSmallWidget)) {
                Bundle extras = new Bundle();
                int nps = (PrefRemoteConfig.getForceSmallPrayWidgetEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("ws", nps);
                String s = "E_M_N_P_F_SPW";
                AnalyticsLogger.logEvent(this, s, extras);
            } else if (Objects.equals(enterFrom, fromBibleToolWidget)) {
                Bundle extras = new Bundle();
                int nps = (PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(this)) ? 1
                        : 0;
                extras.putInt("ws", nps);
                String s = "E_M_N_B_T_W";
                AnalyticsLogger.logEvent(this, s, extras);
            }
        }

        Intent intent = getIntent();
        // -1 marks a missing date extra and is passed to the prayer lookup unchanged.
        prayerYear = intent.getIntExtra("DATE_YEAR", -1);
        prayerMonth = intent.getIntExtra("DATE_MONTH", -1);
        prayerDay = intent.getIntExtra("DATE_DAY", -1);
        isMorning = intent.getBooleanExtra("Morning_And_Night_Prayer_IS_MORNING",
                false);
        calendarHelper = new DelegateHolder(this);
        // The item supplies the prayer text, the verse reference and the image info; book, chapter
        // and verse are kept for the read-more link.
        ConfPrayerItem item = MNPrayerHelper.getConfPrayerItem(prayerYear,
                prayerMonth, prayerDay, isMorning);
        prayerText = MNPrayerHelper.getConfPrayerItem_Prayer(item);
        book = item.book;
        chapter = item.chapter;
        verse = item.verse;
        isFavorite = MNPrayerHelper.getConfPrayerItem_IsFavorite(prayerYear,
                prayerMonth, prayerDay, isMorning);
        ImgInfo imgInf = MNPrayerHelper.getConfPrayerItem_ImgInfo(item,
                isMorning);

        // Without image info, imgUrl stays null and imgConfVersion stays 0, and both are still
        // passed to loadImage together with the placeholder drawable.
        if (imgInf != null) {
            imgUrl = imgInf.getImgUrl();
            imgConfVersion = imgInf.getImgConfVersion();
        }

        verseText = MNPrayerHelper.getConfPrayerItem_VerseText(item);
        bookChapterVerseText = MNPrayerHelper
                .getConfPrayerItem_BookChapterVerse(item);
        DelegateHolder helper = calendarHelper;
        DayStatus day = ((com.google.android.material.datepicker.DayRecordDao) helper.payload).getDayStatus(prayerYear,
                prayerMonth, prayerDay);

        // With no stored day status, isPrayed stays false. Otherwise the morning screen checks
        // count2 and the night screen count3, and only a value of exactly 1 counts as prayed.
        if (day != null) {
            isPrayed = (isMorning ? day.count2 : day.count3) == 1;
        }

        // The format string gets the app name and the prayer's year, month and day, boxed as
        // Integers for the varargs. The result becomes the static ad request text until onExit
        // clears it.
        int format_id = (isMorning) ? R.string.morning_prayer_ad_text
                : R.string.night_prayer_ad_text;
        Integer formatYear = prayerYear;
        Integer formatMonth = prayerMonth;
        Integer formatDay = prayerDay;
        String mF = getString(format_id, AppInfo.name,
                formatYear, formatMonth, formatDay);

        if (isMorning) {
            AdRequestFactory.requestText = mF;
        } else {
            AdRequestFactory.requestText = mF;
        }

        AppUtil.setStatusBarColor(this, getResources()
                .getColor(R.color.status_bar_light), true);
        favoriteIcon = (ImageView) findViewById(R.id.imageView_FAVORITE);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        adContainer = (FrameLayout) findViewById(R.id.prayer_ad_container);
        bannerContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        TextView desc = (TextView) findViewById(R.id.prayer_desc);
        referenceLink = (TextView) findViewById(R.id.prayer_read_more);
        bookLabel = (TextView) findViewById(R.id.prayer_book_label);
        verseLabel = (TextView) findViewById(R.id.prayer_verse_label);
        verseBody = (TextView) findViewById(R.id.prayer_verse_body);
        prayerLabel = (TextView) findViewById(R.id.prayer_text);
        recordButton = (LinearLayout) findViewById(R.id.action_button);
        actionText = (TextView) findViewById(R.id.action_text);
        prayerImage = (ImageView) findViewById(R.id.prayer_image);
        referenceLink.setOnClickListener(this);
        findViewById(R.id.btn_close)
                .setOnClickListener(this);
        findViewById(R.id.imageView_FAVORITE_button)
                .setOnClickListener(this);
        findViewById(R.id.imageView_SHARE_button)
                .setOnClickListener(this);
        recordButton.setOnClickListener(this);
        dividerView = findViewById(R.id.prayer_divider);
        ConfigProvider.loadImage(this, imgUrl, prayerImage,
                R.drawable.bg_prayer_placeholder, imgConfVersion);
        Locale.getDefault();

        // The reference link and the book label show the same text; the link adds " >>" and opens
        // the verse when tapped.
        referenceLink.setText(bookChapterVerseText + " >>");
        bookLabel.setText(bookChapterVerseText);
        verseLabel.setText(verseText);
        verseBody.setText(verseText);
        prayerLabel.setText(prayerText);

        // A prayer that is already recorded gets the disabled done state, or today's countdown,
        // right away before any tap.
        if (isPrayed) {
            refreshButtonState();
        }

        if (isFavorite) {
            favoriteIcon.setImageResource(R.drawable.heart_fill);
        } else {
            favoriteIcon.setImageResource(R.drawable.hart);
        }
        // hasNativeAd records whether the banner load returned a controller; onExit resets
        // whichever controllers exist.
        nativeAd = AdLoadHelper.loadBanner(this, adContainer, "N_M_N_P_T");

        if (nativeAd != null) {
            hasNativeAd = true;
        }

        scrollView.post(new TaskRunnable(this, 23));
        AdShowHelper.showPopup(this);
        AdLoadHelper.preload(this);
        ConsentManager.start(this);
    }
}
