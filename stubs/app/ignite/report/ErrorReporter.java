// Stand-in for the Digital Turbine Ignite SDK's error reporter: errors are only logged.
package app.ignite.report;

import android.util.Log;

import app.errors.ErrorDetails;

public final class ErrorReporter {
    public static void report(ErrorCategory category, ErrorDetails details) {
        Log.w("Ignite", category + " " + details.code + ": " + details.error);
    }
}
