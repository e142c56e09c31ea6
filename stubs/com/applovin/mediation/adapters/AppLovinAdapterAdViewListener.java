// Stand-in for the AppLovin mediation adapter's ad-view listener: a hands it the loaded ad.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public final class AppLovinAdapterAdViewListener {
    public AppLovinAd ad;

    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
        listener.ad = ad;
    }
}
