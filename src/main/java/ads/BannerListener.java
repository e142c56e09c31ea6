/*
 * Each handled event reads the controller's slotState, casts its owner to BannerAd and, if the
 * matching callback is set, calls it. Click and show pass the banner's activity, the network name
 * from the event and the banner's own networkName. Collapse, expand, hide and display-failure
 * events do nothing. Callbacks are not cleared after firing, so they run on every matching event.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import slots.AdSlotState;

/**
 * Forwards MAX banner events to the BannerAd held by the controller's slot state.
 */
public final class BannerListener implements MaxAdViewAdListener {
    /**
     * owner is the controller, not the banner; the banner is reached only through owner.slotState.
     */
    public final MaxBannerAdController owner;

    public BannerListener(MaxBannerAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdSlotState slotState = owner.slotState;
        if (slotState != null) {
            String networkName = maxAd.getNetworkName();
            BannerAd banner = (BannerAd) slotState.owner;
            if (banner.onClicked != null) {
                // Arguments in order: activity, the network reported by this event, then the
                // banner's networkName field, which this listener never writes.
                banner.onClicked.onClick(banner.activity, networkName, banner.networkName);
            }
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdSlotState slotState = owner.slotState;
        if (slotState != null) {
            String networkName = maxAd.getNetworkName();
            BannerAd banner = (BannerAd) slotState.owner;
            if (banner.onShown != null) {
                banner.onShown.logShown(banner.activity, networkName, banner.networkName);
            }
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AdSlotState slotState = owner.slotState;
        if (slotState != null) {
            maxError.getMessage();
            BannerAd banner = (BannerAd) slotState.owner;
            if (banner.onFailed != null) {
                // The failure callback gets no error detail; onFailed is invoked with no
                // arguments.
                banner.onFailed.invoke();
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Unlike the other events there is no null check here, so slotState must be set before
        // the first load completes.
        AdSlotState slotState = owner.slotState;
        String networkName = maxAd.getNetworkName();
        BannerAd banner = (BannerAd) slotState.owner;
        if (banner.onLoaded != null) {
            // notifyLoaded receives only the network name; the view was already added to the
            // container in load, so nothing is attached here.
            banner.onLoaded.notifyLoaded(networkName);
        }
    }
}
