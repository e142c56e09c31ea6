// Stand-in for a mediation adapter's full-screen (app-open style) ad holder.
package adfullscreen;

import adapter.AdHolder;
import adapter.AdapterListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import events.AdLoadedListener;

public class AppOpenFullScreenHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener adLoadedListener;
    public MediationRewardedAdCallback adCallback;
}
