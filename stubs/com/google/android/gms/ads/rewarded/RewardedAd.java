// Stand-in for Google Mobile Ads: a rewarded ad that loads after a main-looper post and, when
// shown, reports shown, the reward and then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;
    public OnPaidEventListener paidListener;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Every load succeeds after one main-looper post, with no network request; the library can
        // call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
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

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdImpression();
            }
            // Every show grants a fixed reward of amount 1, type "reward", before dismissal; the
            // library takes the reward from the ad unit.
            rewardListener.onUserEarnedReward(new RewardItem() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "reward";
                }
            });
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
