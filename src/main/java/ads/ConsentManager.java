/*
 * Runs the UMP consent-info request at most once per process and reports its outcome at most once.
 * start guards and times the attempt, requestConsentInfo issues the request with
 * ConsentResultListener callbacks, and reportError logs the elapsed time. The static flags and
 * start time are shared by all callers.
 */
package ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import logging.AppLog;
import app.callback.SplashAwareActivity;

public abstract class ConsentManager {

    /**
     * Both flags only ever change from false to true here, so neither the request nor the report
     * repeats.
     */
    public static boolean requestStarted;
    public static boolean errorReported;
    public static long startTimeMillis;

    public static void requestConsentInfo(SplashAwareActivity activity) {

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        new ConsentDebugSettings.Builder(activity).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        // Mode 0 fills the success-listener slot and mode 1 the failure slot.
        consentInformation.requestConsentInfoUpdate(activity, params, new ConsentResultListener(activity, 0), new ConsentResultListener(activity, 1));

        // If the stored consent already allows ads, the event is reported at once with an empty
        // message, so only the duration is logged.
        if (consentInformation.canRequestAds()) {
            reportError(activity, "");
        }
    }

    public static void reportError(SplashAwareActivity activity, String msg) {
        // Only the first call logs anything, and later calls return here.
        if (errorReported)
            return;

        errorReported = true;

        if (!TextUtils.isEmpty(msg))
            AppLog.logError(activity, "error in ump: " + msg);

        Bundle bundle = new Bundle();

        // Duration since start, e.g. started at 1000 and reported at 1450 gives 450; if start
        // never ran, startTimeMillis is 0.
        bundle.putLong("dur", System.currentTimeMillis() - startTimeMillis);

        if (!TextUtils.isEmpty(msg))
            bundle.putString("msg", msg);

        AppLog.logEvent(activity, "https://events.stats.example/reg/dots", "C_M_P_D", bundle);

    }


    public static void start(SplashAwareActivity activity) {
        if (requestStarted) return;

        // The flag is set before the try, so a failed attempt is never run again.
        requestStarted = true;

        try {
            startTimeMillis = System.currentTimeMillis();
            requestConsentInfo(activity);
        } catch (Exception e) {
            reportError(activity, e.getMessage());
        }
    }
}
