// Stand-in for the AppLovin SDK's native ad.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.sdk.AppLovinAd;

public final class AppLovinNativeAdImpl implements AppLovinAd {
}
