// Stand-in for a mediation adapter's banner view slot: the banner view and its container.
package bridge;

import android.view.View;
import android.view.ViewGroup;

public class BannerSlotView {
    public ViewGroup container;
    public View adView;
}
