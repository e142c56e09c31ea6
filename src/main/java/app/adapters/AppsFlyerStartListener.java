package app.adapters;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import app.init.SdkInitializer;
import logging.AppLog;

// The answer to an AppsFlyer request: kind 19 the start from the splash (once it has started it
// isn't started again), kind 11 the quiz's level event.
public final class AppsFlyerStartListener implements AppsFlyerRequestListener {
    public final int kind;

    public AppsFlyerStartListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (kind == 19) {
            SdkInitializer.appsFlyerStarted = true;
        }
    }

    @Override
    public void onError(int code, String message) {
        AppLog.error(null, "AppsFlyer request " + kind + " failed: " + code + " " + message);
    }
}
