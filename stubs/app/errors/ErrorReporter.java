// Stand-in for the Facebook SDK's crash shield: no SDK class is ever switched off, and a caught
// error is only logged.
package app.errors;

import android.util.Log;

public final class ErrorReporter {
    public static boolean isDisabled(Class<?> type) {
        return false;
    }

    public static void report(Class<?> type, Throwable error) {
        Log.w("CrashShield", type.getName() + ": " + error);
    }

    // The same two under the names the dispatch classes use.
    public static boolean isObjectCrashing(Class<?> type) {
        return isDisabled(type);
    }

    public static boolean isCrashing(Class<?> type) {
        return isDisabled(type);
    }

    public static void handleThrowable(Class<?> type, Throwable error) {
        report(type, error);
    }

    public static void handle(Class<?> type, Throwable error) {
        report(type, error);
    }
}
