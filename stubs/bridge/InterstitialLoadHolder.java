// Stand-in for a mediation adapter's interstitial load holder.
package bridge;

import adapter.AdHolder;
import adapter.AdapterListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import events.AdLoadedListener;

public class InterstitialLoadHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener loadedListener;
}
