// Stand-in for the Digital Turbine Ignite SDK's error reporter: errors are only logged.
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void report(ErrorType type, Throwable error) {
        Log.w("Ignite", type + ": " + error);
    }
}
