// Stand-in for AppLovin MAX: an interstitial that loads after a main-looper post and, when shown,
// reports displayed and then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdReviewListener;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Drops the listener; MAX calls onAdRequestStarted on each request.
     */
    public void setRequestListener(MaxAdRequestListener listener) {
    }

    /**
     * Drops the listener; onCreativeIdGenerated never fires.
     */
    public void setAdReviewListener(MaxAdReviewListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Never calls the revenue listener, which MAX fires for shown ads.
     */
    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdListener shown = listener;
            if (shown != null) {
                MaxAd ad = new MaxAd(adUnitId);
                shown.onAdDisplayed(ad);
                shown.onAdHidden(ad);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
