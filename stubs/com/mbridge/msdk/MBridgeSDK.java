// Stand-in for the Mintegral SDK: the consent and do-not-track values it was given.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    public int consentStatus;
    public boolean doNotTrack;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
