// Stand-in for AppLovin MAX: a banner view; a load shows a plain "Ad" label after a main-looper post.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public MaxAdViewAdListener listener;
    public MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Never calls the revenue listener and never fails or refreshes, unlike MAX, which reports
     * revenue and refreshes banners automatically.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            removeAllViews();
            addView(label);
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
