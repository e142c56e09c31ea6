/*
 * Listens for the widget-added broadcast and reports it. It stores the current time for widget ids
 * 4 and 5, then logs an analytics event tagged with the widget id and choice when the source
 * string is one of eight known values, and logs an error for any other value.
 */
package com.code.bibleproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.code.bibleproject.app.MainApplication;
import com.facebook.appevents.ClientUtil;

import java.util.Objects;

import analytics.AnalyticsLogger;

import prefs.Prefs;

import logging.AppLog;

public class WidgetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, Intent intent) {
        try {
            final String intentAction = intent.getAction();
            // Any other action returns early, and Objects.equals handles a null action without
            // throwing.
            if (!Objects.equals(intentAction, "com.bible.widget.widget_add_success")) {
                return;
            }

            final String mWidgetFromStr = intent.getStringExtra("WIDGET_ADD_SUCCESS_STR");
            // Both ints fall back to -1 when the extra is absent, so an event can still be logged
            // with -1 for k_f or k_c.
            final int mWidgetId = intent.getIntExtra("WIDGET_ADD_FROM", -1);
            final int mWidgetChoose = intent.getIntExtra("WIDGET_ADD_CHOOSE", -1);
            // Only ids 4 and 5 store the current time in millis under this key; other ids leave
            // the stored value untouched.
            if (mWidgetId == 4 || mWidgetId == 5) {
                Prefs.putValue(context, "f_r_w_r_w_c", "k_r_l_s_r_p_w_c_t", System.currentTimeMillis(), 0L);
            }
            ClientUtil.g();
            final Bundle params = new Bundle();
            params.putInt("k_f", mWidgetId);
            params.putInt("k_c", mWidgetChoose);
            // A null source string makes this switch throw NullPointerException, which the outer
            // catch swallows, so neither the event nor the error is logged.
            switch (mWidgetFromStr) {
                case "BIBLE_TOOL":
                case "BIBLE_PLAN":
                case "VERSE_SHARE":
                case "MN_PRAYER_A_F":
                case "PRAYER_READ":
                case "SMALL_WIDGET_PRAY":
                case "SMALL_WIDGET_READ":
                case "BIBLE_QUIZ":
                    AnalyticsLogger.logEvent(context, "A_W_S", params);
                    return;
                default:
                    AppLog.logError(MainApplication.instance, "Error Add Widget:" + mWidgetFromStr);
                    return;
            }

        } catch (Exception ignored) {}
    }
}
