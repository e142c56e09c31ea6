// Stand-in for a mediation adapter's banner slot: the banner view and its container.
package adapter;

import android.view.View;
import android.view.ViewGroup;

public class BannerSlot {
    public ViewGroup container;
    public View adView;
}
