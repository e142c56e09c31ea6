/*
 * Turns an AdMob paid event into a revenue report and a rewarded ad's reward into a call on the
 * owner. onPaidEvent converts the micros to currency units and picks the report by kind. Each
 * report carries the owner's network name, ad unit and a response description from
 * AdRequestFactory. Only kind 0 checks for a missing onRevenue. onUserEarnedReward and invoke both
 * pass through to owner as a VoidAction.
 */
package ads;

import android.support.v4.media.session.AppGate;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adshow.AdShowHelper;

/**
 * AdMob paid events and rewards by kind: 0 a native controller (param is its placement), 1 the
 * reward of a rewarded ad (owner is the screen's VoidAction), 2 an InterstitialSlot and 3 a
 * RewardedAdState (param is the AdEventTask that reports the revenue).
 */
public final class PaidEventListener implements OnPaidEventListener, OnUserEarnedRewardListener, VoidAction {
    public final int kind;
    public final Object owner;
    public final Object param;

    public PaidEventListener(int kind, Object owner, Object param) {
        this.kind = kind;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Micros are millionths of the currency unit, so 1,500,000 micros becomes 1.5.
        float value = adValue.getValueMicros() / 1000000.0f;
        String currency = adValue.getCurrencyCode();
        // The precision type is sent as its int code in text, for example "1", not as a name.
        String precision = String.valueOf(adValue.getPrecisionType());
        switch (kind) {
            case 0: {
                NativeAdController controller = (NativeAdController) owner;
                if (controller.onRevenue != null) {
                    // The placement is the param given at construction.
                    controller.onRevenue.reportRevenue(value, currency, precision, controller.networkName, controller.adUnitId,
                            AdRequestFactory.describe(controller.nativeAd.getResponseInfo()), (String) param);
                }
                return;
            }
            case 2: {
                // The interstitial's placement is whatever AdShowHelper.placement holds when the
                // event arrives.
                InterstitialSlot slot = (InterstitialSlot) owner;
                ((AdEventTask) param).reportRevenue(value, currency, precision, slot.mediationName, slot.adUnitId,
                        AdRequestFactory.describe(((InterstitialAd) slot.ad).getResponseInfo()), AdShowHelper.placement);
                return;
            }
            default: {
                // Every kind other than 0 and 2 lands here, and the rewarded placement is read
                // from AppGate when the event arrives.
                RewardedAdState state = (RewardedAdState) owner;
                ((AdEventTask) param).reportRevenue(value, currency, precision, state.networkName, state.adUnitId,
                        AdRequestFactory.describe(((RewardedAd) state.ad).getResponseInfo()), AppGate.rewardedPlacement);
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // A reward runs the same action as invoke, so the owner's action fires once per reward
        // callback.
        invoke();
    }

    @Override
    public void invoke() {
        ((VoidAction) owner).invoke();
    }
}
