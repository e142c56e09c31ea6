// Stand-in for a mediation adapter's interstitial load slot.
package adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

import events.AdLoadedListener;

public class InterstitialLoadSlot {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public final AdHolder holder = new AdHolder();
    public AdLoadedListener loadedListener;
}
