// Stand-in for Google Mobile Ads: an interstitial that loads after a main-looper post and, when
// shown, reports shown and then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    public OnPaidEventListener paidListener;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Unlike Google Mobile Ads, every load here succeeds and the request is ignored.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /**
     * No ad is displayed; shown, impression and dismissed arrive together in one post.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdImpression();
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
