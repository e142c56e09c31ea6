// Stand-in for a mediation adapter's rewarded video holder.
package mediation;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class VideoAdHolder {
    public Object ad;
    public MediationRewardedAdCallback listener;
    public OnUserEarnedRewardListener rewardListener;
}
