// Stand-in for the Vungle mediation adapter's interstitial: j gives the listener Mobile Ads set on it.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter {
    public MediationInterstitialListener listener;

    public static MediationInterstitialListener j(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
