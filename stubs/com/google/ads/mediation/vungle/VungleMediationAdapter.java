// Stand-in for the Vungle mediation adapter: its log tag and error mapping.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.m1_2;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    public static AdError getAdError(m1_2 error) {
        return new AdError(error == null ? 0 : error.code, error == null ? "" : error.message, "com.vungle.ads");
    }
}
