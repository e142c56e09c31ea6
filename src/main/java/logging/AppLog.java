package logging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import analytics.AnalyticsLogger;
import prefs.Prefs;

// Error reports go to the log. Study time is kept per day in milliseconds: screen time in file
// r_o_s_t_f, reading time (written by BibleReadFragment) in r_r_s_t_f, both keyed by dayKey().
public final class AppLog {
    static final String TAG = "AppLog";
    static final long DAY_MILLIS = 86400000L;

    public static void log(Context context, String message) {
        Log.e(TAG, message);
    }

    public static void logError(Context context, String message) {
        log(context, message);
    }

    public static void error(Context context, String message) {
        log(context, message);
    }

    public static void write(Context context, String message) {
        log(context, message);
    }

    public static void report(Context context, String message) {
        log(context, message);
    }

    // The event was meant for the given stats address; it is kept with the other events instead.
    public static void logEvent(Context context, String url, String name, Bundle params) {
        AnalyticsLogger.logEvent(context, name, params);
    }

    public static String dayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isValidDuration(long durationMs) {
        return durationMs > 0 && durationMs < DAY_MILLIS;
    }

    // Adds a screen's time to today's total; open and read time together stop at one day.
    public static void logTime(Context context, long durationMs) {
        if (!isValidDuration(durationMs)) return;
        String day = dayKey();
        long open = Prefs.get(context, "r_o_s_t_f", day, 0L);
        long read = Prefs.get(context, "r_r_s_t_f", day, 0L);
        if (open + read < DAY_MILLIS) {
            Prefs.put(context, "r_o_s_t_f", day, Math.min(open + durationMs, DAY_MILLIS - read), 0L);
        }
    }

    public static void logDuration(Context context, long durationMs) {
        logTime(context, durationMs);
    }

    public static void recordStudyTime(Context context, long durationMs) {
        logTime(context, durationMs);
    }

    // Minutes counted before the per-day files; nothing carries such a total here.
    public static long getBaseMinutes(Context context) {
        return 0;
    }

    // All study time, open and reading, in minutes.
    public static long getReadMinutes(Context context) {
        long total = 0;
        for (Long value : Prefs.getUsageMap(context, "r_o_s_t_f").values()) total += value;
        for (Long value : Prefs.getUsageMap(context, "r_r_s_t_f").values()) total += value;
        return total / 60000 + getBaseMinutes(context);
    }
}
