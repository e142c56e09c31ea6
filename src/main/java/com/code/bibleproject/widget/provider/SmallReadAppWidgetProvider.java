/*
 * Builds a small reading widget whose tap opens MainActivity on its second page, or SplashActivity
 * when splash can't be skipped or a remote flag forces it. Its background is a drawable scaled to
 * the app icon's intrinsic size and rounded by WidgetHelper. onUpdate pushes fresh views to each
 * given id, the refresh action pushes them to all instances through the component name, and
 * onDeleted only logs.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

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
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.remote.PrefRemoteConfig;

import intents.IntentFlags;

import java.util.Objects;

import app.widget2.WidgetHelper;

import ads.AdCountChecker;

public class SmallReadAppWidgetProvider extends AppWidgetProvider {


    /**
     * The click intent is attached before the bitmap work, so it survives both the early return
     * and any exception below.
     */
    public static RemoteViews buildSmallReadViews(Context context) {
        // Example: if canSkipSplash is true and the force flag is false, MainActivity opens.
        // Either condition failing sends the tap to SplashActivity.
        Class<?> targetClass = (AdCountChecker.canSkipSplash(context) && !PrefRemoteConfig.getForceReadSmallWidgetEnterSplash(context)) ? MainActivity.class : SplashActivity.class;

        Intent targetActivity = new Intent(context, targetClass);
        targetActivity.putExtra("Key_Target_Activity", "MainActivity");
        targetActivity.putExtra("Key_Enter_From", "Value_Enter_From_Read_Small_Widget");
        targetActivity.putExtra("BIBLE_FROM", "Value_Enter_From_Read_Small_Widget");
        targetActivity.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 1);

        // Request code 100008 differs from the codes used by the other widgets' reading buttons.
        final PendingIntent readClick = PendingIntent.getActivity(context, 100008, targetActivity, IntentFlags.flags);
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small_read);
        remoteViews.setOnClickPendingIntent(R.id.ll_read_item, readClick);

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            Drawable appIcon = packageManager.getApplicationIcon(applicationInfo);

            // An icon without an intrinsic size reports -1, which makes createScaledBitmap throw
            // and leaves the background unset through the catch below.
            int iconWidth = appIcon.getIntrinsicWidth();
            int iconHeight = appIcon.getIntrinsicHeight();
            int cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.widget_icon_corner_radius);

            Bitmap sourceBitmap = WidgetHelper.drawableToBitmap(R.drawable.ic_bg_read_bible, context);
            // A null bitmap returns the views with only the click target set.
            if (sourceBitmap == null) return remoteViews;
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, iconWidth, iconHeight, true);
            Bitmap roundedBitmap = WidgetHelper.createRoundedBitmap(resizedBitmap, cornerRadius, iconWidth, iconHeight);

            remoteViews.setImageViewBitmap(R.id.iv_background_icon, roundedBitmap);
        } catch (Exception e) {
            // The widget keeps its views without the icon when the app icon can't be read
        }

        return remoteViews;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            // Each listed id gets its own freshly built views.
            appWidgetManager.updateAppWidget(appWidgetId, buildSmallReadViews(context));
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // The refresh action updates every instance of this provider with one set of views.
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_small_read_widget")) {
            RemoteViews remoteViews = SmallReadAppWidgetProvider.buildSmallReadViews(context);
            ComponentName widgetComponent = new ComponentName(context, SmallReadAppWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The tag "SMALL_WIDGET_READ" marks removals of this widget in the analytics log.
        AnalyticsLogger.logWidgetDeleted(context, "SMALL_WIDGET_READ");
        com.facebook.appevents.ClientUtil.g();
    }
}
