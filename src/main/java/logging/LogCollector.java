package logging;

import android.content.Context;

import analytics.AnalyticsLogger;

import prefs.Prefs;

// The debug log screen's text: the local log (the analytics events logged in this run) and the
// remote log (the remote config values stored, read through the context loadLog was given).
public final class LogCollector {
    public static final StringBuilder log = new StringBuilder();
    public static String remoteLog = "";
    static Context context;

    public static void loadLog(Context context) {
        LogCollector.context = context.getApplicationContext();
        for (Object event : AnalyticsLogger.events.toArray()) {
            log.append(event).append('\n');
        }
    }

    public static void loadRemoteLog() {
        remoteLog = Prefs.file(context, "rt_cf_f").getAll().toString();
    }
}
