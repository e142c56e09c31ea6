/*
 * Builds one Firebase ad_impression event from a paid ad's details. getTracker hands out a single
 * shared tracker, and reportRevenue packs the eight values into a Bundle and logs them through the
 * analytics instance of the stored context.
 */
package revenue;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

// Reports the revenue of a paid ad event as a Firebase "ad_impression" event.
public final class RevenueTracker {
    static RevenueTracker tracker;

    public final Context context;

    RevenueTracker(Context context) {
        this.context = context;
    }

    /**
     * Builds the tracker on the first call and keeps the application context, so a passed Activity
     * is not held. Later calls return that tracker and ignore their argument.
     */
    public static RevenueTracker getTracker(Context context) {
        if (tracker == null) {
            tracker = new RevenueTracker(context.getApplicationContext());
        }
        return tracker;
    }

    public final void reportRevenue(String format, String network, String adUnitId, String response, float value,
                                    String currency, String precision, String placement) {
        Bundle params = new Bundle();
        params.putString("ad_format", format);
        params.putString("ad_source", network);
        params.putString("ad_unit_name", adUnitId);
        params.putString("response", response);
        // The float value is widened to a double for the Bundle.
        params.putDouble("value", value);
        params.putString("currency", currency);
        params.putString("precision", precision);
        params.putString("placement", placement);
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params);
    }
}
