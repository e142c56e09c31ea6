// Stand-in for a Play Billing client internal that logs a failed billing result.
package app.logging;

import android.util.Log;

public final class AdEventLogger {
    public static void report(Object result) {
        Log.w("BillingClient", String.valueOf(result));
    }
}
