// Stand-in for AppLovin MAX: loads one native ad after a main-looper post and draws it as the
// title "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public final String adUnitId;
    public MaxNativeAdListener listener;
    public MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Never calls the revenue listener, unlike MAX.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded(null, new MaxAd(adUnitId));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        // Fills only the title; MAX also fills body, icon and media views.
        view.getTitleTextView().setText("Ad");
        return true;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
