package revenue;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

// Logs each full-screen ad shown as a Facebook "AdImpression" app event of its ad type.
public final class AdLoader2 {
    public static final AdLoader2 eventLogger = new AdLoader2();

    public final void logAdEvent(String adType) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType);
        AppEventsLogger.newLogger(AppHolder.appContext).logEvent("AdImpression", params);
    }
}
