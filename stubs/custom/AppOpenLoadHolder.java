// Stand-in for a mediation adapter's app-open load holder.
package custom;

import adapter.AdHolder;
import adapter.AdapterListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import events.AdLoadedListener;

public class AppOpenLoadHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener loadedListener;
}
