package counter;

import android.content.Context;

import prefs.Prefs;

// The install time (stored by MainApplication on first start), the seconds since then that the
// ad and card delays are measured in.
public class ReadCounter {

    public static long installTime(Context context) {
        return Prefs.get(context, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", 0L);
    }

    public static long elapsedSeconds(Context context) {
        return (System.currentTimeMillis() - installTime(context)) / 1000;
    }

    public static long getElapsedSeconds(Context context) {
        return elapsedSeconds(context);
    }

    public static long getSecondsSinceRead(Context context) {
        return elapsedSeconds(context);
    }

    public static long secondsSinceInstall(Context context) {
        return elapsedSeconds(context);
    }
}
