// Stand-in for the IronSource mediation SDK: the consent and metadata it was given; lifecycle calls
// do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    public static boolean consent;
    public static final Map<String, String> metaData = new HashMap<>();

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
