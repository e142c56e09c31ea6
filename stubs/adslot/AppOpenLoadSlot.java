// Stand-in for a mediation adapter's app-open load slot.
package adslot;

import adapter.AdHolder;
import adapter.AdapterListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import events.AdLoadedListener;

public class AppOpenLoadSlot {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener adLoadedListener;
}
