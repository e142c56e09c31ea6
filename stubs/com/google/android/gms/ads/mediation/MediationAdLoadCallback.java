// Stand-in for Google Mobile Ads: how a mediation adapter reports a failed load.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    void onFailure(AdError error);
}
