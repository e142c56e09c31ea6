// Stand-in for the Pangle mediation adapter's interstitial: the AdMob callback it reports to.
package mediation;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public class MediationSlot {
    public MediationAdCallback callback;
}
