// Stand-in for a mediation adapter's interstitial holder.
package mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class InterstitialHolder {
    public Object ad;
    public MediationInterstitialAdCallback listener;
}
