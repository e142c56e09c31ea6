// Stand-in for a mediation adapter's app-open view slot: the ad view and its container.
package custom;

import android.view.View;
import android.view.ViewGroup;

public class AppOpenSlotView {
    public ViewGroup container;
    public View adView;
}
