package eventlog;

import android.app.Activity;

// Told when a banner is shown, with the network that served it and the banner's own network name.
public interface AdEventLogger {
    void logEvent(Activity activity, String mediationName, String networkName);

    default void logShown(Activity activity, String mediationName, String networkName) {
        logEvent(activity, mediationName, networkName);
    }
}
