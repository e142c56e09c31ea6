/*
 * Drives the tool-launcher home widget by building one layout with six click targets, each bound
 * through WidgetHelper, and pushing it to the widget. onUpdate does this once for each widget id
 * the system passes in. A custom refresh broadcast does it once for all instances through the
 * provider's ComponentName. Removing a widget logs an analytics event.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.code.bibleproject.R;

import app.widget2.WidgetHelper;

import intents.IntentFlags;

import java.util.Objects;

public class BibleToolWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        AnalyticsLogger.logWidgetRemoved(context, "BIBLE_TOOL");
        com.facebook.appevents.ClientUtil.g();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class sends the standard widget broadcasts on to onUpdate and onDeleted, so the
        // custom action below only adds a refresh path.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_bible_tool_widget")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_tools_layout);
            int i = IntentFlags.pendingFlags;
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_SEARCH", 9301);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_DEVOTION", 9302);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_TRIVIA", 9303);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_BIBLE", 9304);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_PLAN", 9305);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_PRAYERS", 9306);
            // Updating by ComponentName applies these views to every placed instance of this
            // provider at once, so the refresh needs no widget ids.
            appWidgetManager.updateAppWidget(new ComponentName(context, BibleToolWidgetProvider.class), remoteViews);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        for (int appWidgetId : iArr) {
            // A fresh RemoteViews is built for each id with the same bindings, so each instance
            // gets its own full set of click targets.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bible_tools_layout);
            int i = IntentFlags.pendingFlags;
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_SEARCH", 9301);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_DEVOTION", 9302);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_TRIVIA", 9303);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_BIBLE", 9304);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_PLAN", 9305);
            WidgetHelper.bindClickTarget(context, remoteViews, i, "TARGET_PRAYERS", 9306);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
