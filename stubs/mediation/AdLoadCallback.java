// Stand-in for a mediation adapter's load callback holder.
package mediation;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public class AdLoadCallback {
    public MediationAdLoadCallback callback;
}
