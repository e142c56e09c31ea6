package analytics;

import android.app.Activity;
import android.os.Bundle;

// Reports the revenue of a paid ad event as an analytics event.
public class ConfigHolder {
    public final Activity activity;

    public ConfigHolder(Activity activity) {
        this.activity = activity;
    }

    public static ConfigHolder from(Activity activity) {
        return new ConfigHolder(activity);
    }

    public final void report(String format, String network, String adUnitId, String response, float value,
                             String currency, String precision, String placement) {
        Bundle params = new Bundle();
        params.putString("ad_format", format);
        params.putString("ad_source", network);
        params.putString("ad_unit_name", adUnitId);
        params.putString("response", response);
        params.putDouble("value", value);
        params.putString("currency", currency);
        params.putString("precision", precision);
        params.putString("placement", placement);
        AnalyticsLogger.logEvent(activity, "ad_impression", params);
    }
}
