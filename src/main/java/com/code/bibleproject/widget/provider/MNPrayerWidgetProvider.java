/*
 * Builds the morning and night prayer widget. updateWidget reads today's date key and the time of
 * day, then checks the day record to see whether that prayer is done. Before it is done, the
 * widget prompts for the morning or night prayer; after, it prompts for free prayer. Each prompt
 * has a message that rotates daily and a tap target that opens the activity directly or through
 * the splash screen. The verse and its source are then drawn onto a rounded background bitmap, and
 * a Glide load finishes the image through PrayerWidgetTarget. onUpdate calls updateWidget once for
 * each id, while the refresh broadcast calls it with -1 and notifyOnly set.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import com.bumptech.glide.signature.ObjectKey;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.material.datepicker.DayRecordDao;

import java.util.Objects;

import app.versioning.DelegateHolder;

import intents.IntentFlags;

import ads.AdCountChecker;

import entity.DayStatus;

import prefs.Prefs;

import widgetsupport.PrayerMessages;
import app.widget2.WidgetHelper;

import app.widget.PrayerWidgetTarget;

import date.DateKey;

public class MNPrayerWidgetProvider extends AppWidgetProvider {

    public static void updateWidget(int widgetId, AppWidgetManager appWidgetManager, Context context, boolean notifyOnly) {
        DateKey todayKey = ConfigProvider.getTodayKey();
        boolean isMorning = ConfigProvider.isMorningPrayer();
        boolean hasFinished = false;
        // A null day status means no record for today, and hasFinished then stays false.
        DayStatus dayStatus = ((DayRecordDao) new DelegateHolder(context).payload).getDayStatus(todayKey.year, todayKey.month, todayKey.day);

        // Morning reads count2 and night reads count3; the prayer counts as done only when the
        // value equals exactly 1, so 0 or 2 leaves it undone.
        if(dayStatus != null) hasFinished = (isMorning ? dayStatus.count2 : dayStatus.count3) == 1;

        ConfPrayerItem todayConfPrayerItem = MNPrayerHelper.getConfPrayerItem(todayKey, isMorning);
        ImgInfo todayImgInfo = MNPrayerHelper.getConfPrayerItem_ImgInfo(todayConfPrayerItem, isMorning);

        String imgUrl = "";
        int imgVersion = 0;
        if(todayImgInfo != null){
            imgUrl = todayImgInfo.getImgUrl();
            imgVersion = todayImgInfo.getImgConfVersion();
        }

        String verseContent = MNPrayerHelper.getConfPrayerItem_VerseText(todayConfPrayerItem);
        String fromSource = MNPrayerHelper.getConfPrayerItem_BookChapterVerse(todayConfPrayerItem);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_mn_prayer);
        int msgIndex = 0;
        String msgTxt = null;


        if(!hasFinished) {
            remoteViews.setTextViewText(R.id.mn_title_tv, context.getString(isMorning ? R.string.morning_prayer : R.string.night_prayer));

            // The message index advances only on the first update of each day
            if(isMorning) {
                // The flag key includes today's date string, so on a new day the key is unset and
                // reads as false.
                boolean append_date_today = Prefs.get(context, "f_r_w_u", "k_f_r_w_mp_u_d_t" + AnalyticsLogger.getDateString(), Boolean.FALSE);

                if(!append_date_today) {
                    msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_mp_u_c", 0);
                    Prefs.put(context, "f_r_w_u", "k_f_r_w_mp_u_c", msgIndex + 1, 0);

                    Prefs.put(context, "f_r_w_u", "k_f_r_w_mp_u_d_t" + AnalyticsLogger.getDateString(), Boolean.TRUE, Boolean.TRUE);

                    // Example: a stored counter of 4 becomes 5 on the day's first call and index 5
                    // is shown; later calls that day read 5 back and show the same message.
                    ++msgIndex;
                } else {
                    msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_mp_u_c", 0);
                }
                // The counter keeps growing and only the modulo wraps it: morning cycles through 6
                // messages, night and free prayer through 5 each.
                msgTxt = context.getString(PrayerMessages.morningMessageIds[msgIndex % 6]);

            } else {
                boolean append_date_today = Prefs.get(context, "f_r_w_u", "k_f_r_w_np_u_d_t" + AnalyticsLogger.getDateString(), Boolean.FALSE);

                if(!append_date_today) {
                    msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_np_u_c", 0);
                    Prefs.put(context, "f_r_w_u", "k_f_r_w_np_u_c", msgIndex + 1, 0);

                    Prefs.put(context, "f_r_w_u", "k_f_r_w_np_u_d_t" + AnalyticsLogger.getDateString(), Boolean.TRUE, Boolean.TRUE);

                    ++msgIndex;
                } else {
                    msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_np_u_c", 0);
                }
                msgTxt = context.getString(PrayerMessages.nightMessageIds[msgIndex % 5]);
            }

            remoteViews.setTextViewText(R.id.action_text, msgTxt);

            remoteViews.setImageViewResource(R.id.mn_icon_iv, isMorning ? R.drawable.ic_widget_morning_prayer : R.drawable.ic_widget_night_prayer);

            // Opens the prayer screen directly only when remote config does not force the splash
            // and the ad checker allows it; otherwise SplashActivity gets Key_Target_Activity
            // naming the screen to open.
            Intent launchTarget = new Intent(context, !PrefRemoteConfig.getForceMNWidgetEnterSplash(context) && AdCountChecker.canOpenDirectly(context) ? MorningAndNightPrayerActivity.class : SplashActivity.class);

            launchTarget.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
            launchTarget.putExtra("DATE_YEAR", todayKey.year);
            launchTarget.putExtra("DATE_MONTH", todayKey.month);
            launchTarget.putExtra("DATE_DAY", todayKey.day);
            launchTarget.putExtra("Morning_And_Night_Prayer_IS_MORNING", isMorning);

            launchTarget.putExtra("Key_Enter_From", "Value_Enter_From_Widget");

            // Separate request codes (9101 here, 9102 for free prayer) keep the two PendingIntents
            // distinct even when both target SplashActivity, because Android matches
            // PendingIntents on request code and intent, not extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 9101, launchTarget, IntentFlags.pendingFlags);

            remoteViews.setOnClickPendingIntent(R.id.mn_click_area, pendingIntent);
            // The click area and the content carry the same intent, so either part of the widget
            // opens the prayer.
            remoteViews.setOnClickPendingIntent(R.id.mn_content, pendingIntent);
        } else {
            remoteViews.setTextViewText(R.id.mn_title_tv, context.getString(R.string.free_prayer));

            // Free prayer keeps its own counter and daily flag, separate from the morning and
            // night ones.
            boolean append_date_today = Prefs.get(context, "f_r_w_u", "k_f_r_w_fp_u_d_t" + AnalyticsLogger.getDateString(), Boolean.FALSE);

            if(!append_date_today) {
                msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_fp_u_c", 0);
                Prefs.put(context, "f_r_w_u", "k_f_r_w_fp_u_c", msgIndex + 1, 0);

                Prefs.put(context, "f_r_w_u", "k_f_r_w_fp_u_d_t" + AnalyticsLogger.getDateString(), Boolean.TRUE, Boolean.TRUE);

                ++msgIndex;
            } else {
                msgIndex = (int) Prefs.get(context, "f_r_w_u", "k_f_r_w_fp_u_c", 0);
            }
            msgTxt = context.getString(PrayerMessages.freePrayerMessageIds[msgIndex % 5]);

            remoteViews.setTextViewText(R.id.action_text, msgTxt);

            remoteViews.setImageViewResource(R.id.mn_icon_iv, R.drawable.ic_widget_free_prayer);

            Intent launchTarget = new Intent(context, !PrefRemoteConfig.getForceMNWidgetFreePrayerEnterSplash(context) && AdCountChecker.canOpenDirectly(context) ? FreePrayerActivity.class : SplashActivity.class);

            launchTarget.putExtra("Key_Target_Activity", "FreePrayerActivity");
            launchTarget.putExtra("Key_Enter_From", "Value_Enter_From_Widget");

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 9102, launchTarget, IntentFlags.pendingFlags);

            remoteViews.setOnClickPendingIntent(R.id.mn_click_area, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.mn_content, pendingIntent);
        }

        remoteViews.setTextViewText(R.id.mn_verse_tv, verseContent);
        remoteViews.setTextViewText(R.id.mn_source_tv, fromSource);

        // Without the background bitmap, the widget keeps the verse and source as plain text views
        // and skips image drawing and the Glide load.
        Bitmap imgBitmap = WidgetHelper.drawableToBitmap(R.drawable.widget_prayer_bg, context);

        if (imgBitmap == null) {
            // Pushes happen only from onUpdate with real ids; the refresh broadcast passes -1 with
            // notifyOnly set, so updateWidget never sends views for that id itself.
            if (!notifyOnly) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
            return;
        }

        // With a bitmap, the verse and source are drawn into the image instead, so the text views
        // are hidden to avoid showing them twice.
        remoteViews.setViewVisibility(R.id.mn_verse_tv, View.GONE);
        remoteViews.setViewVisibility(R.id.mn_source_tv, View.GONE);

        // The crop side is the shorter edge, so a 600x400 bitmap yields a 400x400 rounded image.
        int size = Math.min(imgBitmap.getWidth(), imgBitmap.getHeight());
        Bitmap circleImg = WidgetHelper.createRoundedBitmap(imgBitmap, context.getResources().getDimensionPixelOffset(R.dimen.border_width), size, size);
        WidgetHelper.drawTitleAndSubtitle(context, verseContent, fromSource, circleImg);

        remoteViews.setImageViewBitmap(R.id.main_bg_iv, circleImg);

        if (!notifyOnly) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

        // The image version is the Glide cache signature, so a new version reloads even an
        // unchanged URL; a failed load falls back to the placeholder, and PrayerWidgetTarget
        // receives the same views, texts and notifyOnly flag.
        Glide.with(context)
                .asBitmap()
                .error(R.drawable.bg_prayer_placeholder)
                .load("decode:" + imgUrl)
                .signature(new ObjectKey(imgVersion))
                .into(new PrayerWidgetTarget(context, size, verseContent, fromSource, remoteViews, notifyOnly, appWidgetManager, widgetId));
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsLogger.logWidgetRemoved(context, "MN_PRAYER_A_F");
        com.facebook.appevents.ClientUtil.g();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ((Objects.equals(intent.getAction(), "com.code.holybible.refresh_mn_prayer_widget"))) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // -1 is not a real widget id; with notifyOnly set, updateWidget never pushes with it,
            // so any later update depends on PrayerWidgetTarget.
            updateWidget(-1, appWidgetManager, context, true);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id triggers a full rebuild, but the daily flag means only the first call of the day
        // advances the message counter, so several widgets show the same message.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(appWidgetId, appWidgetManager, context, false);
        }
    }
}
