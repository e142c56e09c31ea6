package revenue;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

// Logs each full-screen ad shown as a Facebook "AdImpression" app event of its ad type.
public final class AdImpressionLogger {
    public static final AdImpressionLogger eventLogger = new AdImpressionLogger();

    public final void logAdEvent(String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        AppEventsLogger.newLogger(AppHolder.appContext).logEvent("AdImpression", params);
    }
}
