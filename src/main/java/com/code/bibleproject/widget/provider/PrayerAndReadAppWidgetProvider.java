/*
 * Builds a two-button prayer-and-reading widget that also shows today's prayer count and total
 * reading time split into hours and minutes. buildPrayerAndReadViews chooses the prayer button's
 * target from ConfigProvider.isMorning and today's DayStatus record: count2 in the morning and
 * count3 otherwise. A value of 1 opens FreePrayerActivity; otherwise MorningAndNightPrayerActivity
 * opens for today's date. The read button always aims at MainActivity's second page. Each target
 * falls back to SplashActivity under its own remote-config flag. onReceive (refresh action, all
 * instances) and onUpdate (given ids) both push freshly built views, and onDeleted only logs.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import app.versioning.DelegateHolder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.remote.PrefRemoteConfig;

import intents.IntentFlags;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import ads.AdCountChecker;

import entity.DayStatus;

import logging.AppLog;

public class PrayerAndReadAppWidgetProvider extends AppWidgetProvider {

    /**
     * Builds new views on each call. Nothing is cached, so counts and the chosen prayer target
     * reflect the moment of the refresh.
     */
    public static RemoteViews buildPrayerAndReadViews(Context context) {
        PendingIntent prayerClick;
        PendingIntent readClick;
        Intent targetActivity2;
        Intent targetActivity;
        RemoteViews remoteViews;
        // Calendar.MONTH is zero-based, hence the +1. March gives 2 and is passed on as 3,
        // matching the month the DayStatus lookup and the DATE_MONTH extra use.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The holder's payload is cast to DayRecordDao, the store the date lookup below reads
        // from.
        final DelegateHolder delegateHolder = new DelegateHolder(context);

        boolean isMorning = ConfigProvider.isMorning();

        if (isMorning) {
            DayStatus dayStatus = ((com.google.android.material.datepicker.DayRecordDao) delegateHolder.payload).getDayStatus(currentYear, currentMonth, currentDay);
            // Only a record whose count2 equals 1 leads to free prayer. A missing record or any
            // other value opens the morning prayer screen for today.
            if (dayStatus != null && dayStatus.count2 == 1) {
                Class<?> targetClass = !(AdCountChecker.canSkipSplash(context)) || PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(context) ? SplashActivity.class : FreePrayerActivity.class;
                targetActivity = new Intent(context, targetClass);
                targetActivity.putExtra("Key_Target_Activity", "FreePrayerActivity");
                targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Prayer_Read_Widget");
            } else {
                // Written positively, but the rule matches the free-prayer branch: the activity
                // opens only when splash can be skipped and the flag does not force it. This check
                // reads a separate remote flag.
                Class<?> targetClass = (AdCountChecker.canSkipSplash(context) && !PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(context)) ? MorningAndNightPrayerActivity.class : SplashActivity.class;
                targetActivity = new Intent(context, targetClass);
                targetActivity.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                targetActivity.putExtra("DATE_YEAR", currentYear);
                targetActivity.putExtra("DATE_MONTH", currentMonth);
                targetActivity.putExtra("DATE_DAY", currentDay);
                // Morning here. The night branch below sends false along with the same date
                // extras.
                targetActivity.putExtra("Morning_And_Night_Prayer_IS_MORNING", true);
                targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Prayer_Read_Widget");
            }
        } else {
            DayStatus dayStatus = ((com.google.android.material.datepicker.DayRecordDao) delegateHolder.payload).getDayStatus(currentYear, currentMonth, currentDay);
            // The evening branch uses count3 in place of count2, with the same 1-means-free-prayer
            // rule.
            if (dayStatus != null && dayStatus.count3 == 1) {
                Class<?> targetClass = !(AdCountChecker.canSkipSplash(context)) || PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(context) ? SplashActivity.class : FreePrayerActivity.class;
                targetActivity = new Intent(context, targetClass);
                targetActivity.putExtra("Key_Target_Activity", "FreePrayerActivity");
                targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Prayer_Read_Widget");
            } else {
                Class<?> targetClass = (AdCountChecker.canSkipSplash(context) && !PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(context)) ? MorningAndNightPrayerActivity.class : SplashActivity.class;
                targetActivity = new Intent(context, targetClass);
                targetActivity.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                targetActivity.putExtra("DATE_YEAR", currentYear);
                targetActivity.putExtra("DATE_MONTH", currentMonth);
                targetActivity.putExtra("DATE_DAY", currentDay);
                targetActivity.putExtra("Morning_And_Night_Prayer_IS_MORNING", false);
                targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Prayer_Read_Widget");
            }
        }

        // The read button's splash rule uses its own remote flag, independent of the prayer
        // button's choice.
        Class<?> targetClass = (AdCountChecker.canSkipSplash(context) && !PrefRemoteConfig.getForceBibleToolBibleWidgetEnterSplash(context)) ? MainActivity.class : SplashActivity.class;
        targetActivity2 = new Intent(context, targetClass);
        targetActivity2.putExtra("Key_Target_Activity", "MainActivity");
        targetActivity2.putExtra("Key_Enter_From", "Value_Enter_From_Prayer_Read_Widget");
        targetActivity2.putExtra("BIBLE_FROM", "Value_Enter_From_Prayer_Read_Widget");
        targetActivity2.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 1);

        // Distinct request codes keep the two buttons' PendingIntents apart even when both intents
        // target SplashActivity.
        prayerClick = PendingIntent.getActivity(context, 100004, targetActivity, IntentFlags.flags);
        readClick = PendingIntent.getActivity(context, 100005, targetActivity2, IntentFlags.flags);
        String packageName = context.getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.widget_prayer_and_read);
        remoteViews.setOnClickPendingIntent(R.id.bt_morning_and_night_prayer, prayerClick);
        remoteViews.setOnClickPendingIntent(R.id.bt_read_bible, readClick);

        int completedCount = ConfigProvider.getPrayerCount(context);
        // Formatted with the default locale, so the digits follow the device's locale.
        remoteViews.setTextViewText(R.id.tv_today_prayer_count, String.format(Locale.getDefault(), "%d", completedCount));

        long totalMinutes = AppLog.getReadMinutes(context);
        // Example: 135 minutes gives hours 2 and remainingMinutes 15. 45 minutes gives hours 0, so
        // the hour field shows R.string.zero and the minute field shows 45.
        int hours = (int) totalMinutes / 60;
        int remainingMinutes = (int) (totalMinutes - hours * 60);

        // Zero or negative values show the R.string.zero resource rather than a formatted number.
        if (hours <= 0) {
            remoteViews.setTextViewText(R.id.tv_total_read_hour, context.getString(R.string.zero));
        } else {
            remoteViews.setTextViewText(R.id.tv_total_read_hour, String.valueOf(hours));
        }

        if (remainingMinutes <= 0) {
            remoteViews.setTextViewText(R.id.tv_total_read_minute, context.getString(R.string.zero));
        } else {
            remoteViews.setTextViewText(R.id.tv_total_read_minute, String.valueOf(remainingMinutes));
        }
        return remoteViews;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The refresh action rebuilds once and applies the result to every instance through the
        // component name.
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_prayer_read_widget")) {
            RemoteViews remoteViews = buildPrayerAndReadViews(context);
            ComponentName widgetComponent = new ComponentName(context, PrayerAndReadAppWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each listed id gets its own freshly built copy of the same views.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, buildPrayerAndReadViews(context));
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsLogger.logWidgetDeleted(context, "PRAYER_READ");
        com.facebook.appevents.ClientUtil.g();
    }

}
