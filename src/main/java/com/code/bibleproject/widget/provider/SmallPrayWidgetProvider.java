/*
 * Builds a single-tap prayer widget whose whole area opens one prayer screen. buildSmallPrayViews
 * reads today's date and the morning flag from ConfigProvider and looks up that day's DayStatus.
 * It uses count2 in the morning and count3 otherwise, opening FreePrayerActivity when the value is
 * 1 and MorningAndNightPrayerActivity for today otherwise, with SplashActivity as the
 * remote-config fallback. It then draws a background bitmap scaled to the app icon's size with
 * rounded corners. updateWidgets serves both the refresh broadcast, for all instances, and
 * onUpdate, for the listed ids.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.material.datepicker.DayRecordDao;

import app.versioning.DelegateHolder;

import intents.IntentFlags;

import java.util.Objects;

import date.DateKey;

import ads.AdCountChecker;

import entity.DayStatus;

import app.widget2.WidgetHelper;

public class SmallPrayWidgetProvider extends AppWidgetProvider {

    /**
     * The click target is set before any bitmap work, so the widget stays tappable when the
     * background step returns early or fails.
     */
    public static RemoteViews buildSmallPrayViews(Context context) {
        DateKey currentDate = ConfigProvider.getToday();
        boolean isMorning = ConfigProvider.isMorning();
        final DayRecordDao prayerStore = (DayRecordDao) new DelegateHolder(context).payload;

        DayStatus dayStatus = prayerStore.getDayStatus(currentDate.year, currentDate.month, currentDate.day);
        // Starting at 0 means a day with no record counts the same as any value other than 1.
        int dayCompletionStatus = 0;

        if (dayStatus != null) {
            int morningCompletionStatus = dayStatus.count2;
            int nightCompletionStatus = dayStatus.count3;

            if (isMorning) {
                dayCompletionStatus = morningCompletionStatus;
            } else {
                dayCompletionStatus = nightCompletionStatus;
            }
        }

        // Example: in the morning with count2 == 1 this is true and the widget opens free prayer.
        // With count2 == 0, or at night with count3 != 1, it opens morning/night prayer for today.
        boolean isCompletedNow = dayCompletionStatus == 1;
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small_pray);

        if (!isCompletedNow) {
            // MorningAndNightPrayerActivity opens only when the force flag is off and splash can
            // be skipped; otherwise SplashActivity opens.
            Class<?> targetClass = (!PrefRemoteConfig.getForceSmallPrayWidgetEnterSplash(context) && AdCountChecker.canSkipSplash(context)) ? MorningAndNightPrayerActivity.class : SplashActivity.class;

            Intent targetActivity = new Intent(context, targetClass);
            targetActivity.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
            targetActivity.putExtra("DATE_YEAR", currentDate.year);
            targetActivity.putExtra("DATE_MONTH", currentDate.month);
            targetActivity.putExtra("DATE_DAY", currentDate.day);
            targetActivity.putExtra("Morning_And_Night_Prayer_IS_MORNING", isMorning);
            targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Small_Widget");

            // Request code 9401 here and 9402 in the other branch keep the two possible targets as
            // separate PendingIntents.
            remoteViews.setOnClickPendingIntent(R.id.ll_root_item, PendingIntent.getActivity(context, 9401, targetActivity, IntentFlags.flags));
        } else {
            Class<?> targetClass = (!PrefRemoteConfig.getForceSmallPrayWidgetFreePrayEnterSplash(context) && AdCountChecker.canSkipSplash(context)) ? FreePrayerActivity.class : SplashActivity.class;

            Intent targetActivity = new Intent(context, targetClass);
            targetActivity.putExtra("Key_Target_Activity", "FreePrayerActivity");
            targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Small_Widget");

            remoteViews.setOnClickPendingIntent(R.id.ll_root_item, PendingIntent.getActivity(context, 9402, targetActivity, IntentFlags.flags));
        }

        // When the background drawable can't be turned into a bitmap, the views go out with the
        // click target but no background image.
        Bitmap sourceBitmap = WidgetHelper.drawableToBitmap(R.drawable.ic_bg_plan, context);
        if (sourceBitmap == null) return remoteViews;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            Drawable appIcon = packageManager.getApplicationIcon(applicationInfo);

            // The app icon's intrinsic size sets the bitmap size. A drawable without one reports
            // -1, and createScaledBitmap then throws, which the catch below absorbs.
            int iconWidth = appIcon.getIntrinsicWidth();
            int iconHeight = appIcon.getIntrinsicHeight();
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            int cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.widget_icon_corner_radius);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, iconWidth, iconHeight, true);
            Bitmap roundedBitmap = WidgetHelper.createRoundedBitmap(resizedBitmap, cornerRadius, iconWidth, iconHeight);

            remoteViews.setImageViewBitmap(R.id.iv_background, roundedBitmap);
        } catch (Exception e) {
            // The widget keeps its views without the icon when the app icon can't be read
        }

        return remoteViews;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_small_pray_widget")) {
            // Null manager and ids are fine here because the component branch never reads them.
            updateWidgets(context, true, null, null);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context, false, appWidgetManager, appWidgetIds);
    }

    /**
     * @param updateComponent True to update all widgets of this type, false to update the given widget IDs.
     */
    public static void updateWidgets(Context context, boolean updateComponent, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // When updateComponent is false, appWidgetManager and appWidgetIds must both be non-null,
        // since the loop below uses them directly.
        if (updateComponent) {
            final AppWidgetManager appWidgetManagerInstance = AppWidgetManager.getInstance(context);
            appWidgetManagerInstance.updateAppWidget(
                    new ComponentName(context, SmallPrayWidgetProvider.class),
                    SmallPrayWidgetProvider.buildSmallPrayViews(context)
            );
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            // The views are rebuilt for every id, repeating the date lookup and the bitmap work
            // each time.
            appWidgetManager.updateAppWidget(appWidgetId, SmallPrayWidgetProvider.buildSmallPrayViews(context));
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The tag "SMALL_WIDGET_PRAY" marks removals of this widget in the analytics log.
        AnalyticsLogger.logWidgetDeleted(context, "SMALL_WIDGET_PRAY");
        com.facebook.appevents.ClientUtil.g();
    }
}
