// Stand-in for the Pangle mediation adapter's rewarded ad: the Mobile Ads callback it reports to.
package app.mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdAdapter {
    public MediationRewardedAdCallback adCallback;
}
