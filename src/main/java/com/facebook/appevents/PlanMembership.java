package com.facebook.appevents;

import android.content.Context;

import com.code.bibleproject.app.MainApplication;

import analytics.AnalyticsLogger;
import prefs.Prefs;

// App logic under a library name: which reading plans the user has joined (file f_pl_mb: join
// time under j_<id>, days read under d_<id>), and the ad network names the ad events carry.
public final class PlanMembership {

    public static boolean isJoined(int planId) {
        return Prefs.file(MainApplication.instance, "f_pl_mb").contains("j_" + planId);
    }

    public static long joinTime(int planId) {
        return Prefs.get(MainApplication.instance, "f_pl_mb", "j_" + planId, 0L);
    }

    public static int daysRead(int planId, Context context) {
        return Prefs.get(context, "f_pl_mb", "d_" + planId, 0);
    }

    // Joins a plan, or rejoins it, with the days already read.
    public static void join(Context context, int planId, int daysRead, long time) {
        Prefs.put(context, "f_pl_mb", "j_" + planId, time, 0L);
        Prefs.put(context, "f_pl_mb", "d_" + planId, daysRead, 0);
    }

    // Facebook's event for the network that loaded an ad, kept with the other events.
    public static void logNetworkEvent(Context context, String network) {
        AnalyticsLogger.logEvent(context, network, null);
    }

    public static String networkName(String network) {
        return network != null ? network : "";
    }
}
