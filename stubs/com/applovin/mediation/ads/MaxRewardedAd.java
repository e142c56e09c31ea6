// Stand-in for AppLovin MAX: a rewarded ad that loads after a main-looper post and, when shown,
// reports displayed, the reward and then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    public final String adUnitId;
    public MaxRewardedAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public boolean ready;

    MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Makes a new object each call; MAX reuses one per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Drops the listener, unlike MAX.
     */
    public void setRequestListener(MaxAdRequestListener listener) {
    }

    /**
     * Drops the listener.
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
     * Rewards on every show and never calls the revenue listener.
     */
    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxRewardedAdListener shown = listener;
            if (shown != null) {
                MaxAd ad = new MaxAd(adUnitId);
                shown.onAdDisplayed(ad);
                shown.onUserRewarded(ad, new MaxReward());
                shown.onAdHidden(ad);
            }
        });
    }
}
