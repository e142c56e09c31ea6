// Stand-in for a mediation adapter's app-open slot holder.
package custom;

import adapter.AdapterListener;

public class AppOpenSlotHolder {
    public AppOpenSlotView view;
    public AdapterListener listener;
}
