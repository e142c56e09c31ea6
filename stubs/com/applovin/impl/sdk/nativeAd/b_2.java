// Stand-in for the AppLovin SDK's native ad loader (shrunk name): e hands it the loaded ad.
package com.applovin.impl.sdk.nativeAd;

public final class b_2 {
    public AppLovinNativeAdImpl ad;

    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
        loader.ad = ad;
    }
}
