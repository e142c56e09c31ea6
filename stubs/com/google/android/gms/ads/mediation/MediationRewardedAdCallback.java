// Stand-in for Google Mobile Ads: events a mediation adapter reports for a rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    void onUserEarnedReward(RewardItem item);

    void onUserEarnedReward();

    void onVideoStart();
}
