package revenue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ads.AdController;
import ads.AdEventTask;

/**
 * Passes MAX revenue to an AdEventTask: mode 5 a native controller's onRevenue, other modes the
 * AdEventTask given as owner. placement is where the ad was shown.
 */
public final class AdRevenueRelay implements MaxAdRevenueListener {
    public final int mode;
    public final Object owner;
    public final String placement;

    public AdRevenueRelay(int mode, Object owner, String placement) {
        this.mode = mode;
        this.owner = owner;
        this.placement = placement;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdEventTask task = mode == 5 ? ((AdController) owner).onRevenue : (AdEventTask) owner;
        if (task != null) {
            task.reportRevenue((float) ad.getRevenue(), "USD", ad.getRevenuePrecision(), ad.getNetworkName(),
                    ad.getAdUnitId(), ad.getNetworkPlacement(), placement);
        }
    }
}
