// Stand-in for a mediation adapter's banner slot holder.
package bridge;

import adapter.AdapterListener;

public class InterstitialSlotHolder {
    public BannerSlotView view;
    public AdapterListener listener;
}
