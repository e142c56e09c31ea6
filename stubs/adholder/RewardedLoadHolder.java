// Stand-in for a mediation adapter's rewarded load holder.
package adholder;

import adapter.AdHolder;
import adapter.AdapterListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import events.AdLoadedListener;

public class RewardedLoadHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener adLoadedListener;
}
