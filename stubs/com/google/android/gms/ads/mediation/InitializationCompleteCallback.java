// Stand-in for Google Mobile Ads: how a mediation adapter reports its initialisation.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String message);
}
