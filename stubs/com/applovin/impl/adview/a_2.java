// Stand-in for the AppLovin SDK's ad-view controller (shrunk name): o takes the ad to show, t the
// web view it shows in, a hands a touch to that web view.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public final class a_2 {
    public AppLovinAd ad;
    public WebView webView;

    public static void o(a_2 controller, AppLovinAd ad) {
        controller.ad = ad;
    }

    public static void a(a_2 controller, MotionEvent event) {
        if (controller.webView != null && event != null) {
            controller.webView.dispatchTouchEvent(event);
        }
    }

    public static void t(a_2 controller, WebView webView) {
        controller.webView = webView;
    }
}
