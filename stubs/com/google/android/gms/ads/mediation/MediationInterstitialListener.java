// Stand-in for Google Mobile Ads: events an interstitial mediation adapter reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(Object adapter);

    void onAdOpened(Object adapter);

    void onAdClicked(Object adapter);

    void onAdLeftApplication(Object adapter);

    void onAdFailedToLoad(Object adapter, AdError error);
}
