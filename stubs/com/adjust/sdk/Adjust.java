// Stand-in for the Adjust attribution SDK: tracked events are kept in memory and logged.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final List<String> events = new ArrayList<>();
    public static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event.eventToken);
        Log.i("Adjust", "event " + event.eventToken + " " + event.partnerParameters);
    }

    /**
     * Only clears stored events, unlike Adjust, which sends a forget-device request.
     */
    public static void gdprForgetMe(Context context) {
        events.clear();
    }
}
