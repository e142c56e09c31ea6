package slots;

import ads.BannerAd;

/**
 * A banner's state: owner is the banner whose callbacks the listeners call, and a load stores the
 * network that served it on that banner.
 */
public final class AdSlotState {
    public final Object owner;

    public AdSlotState(Object owner) {
        this.owner = owner;
    }

    public final void notifyLoaded(String networkName) {
        ((BannerAd) owner).networkName = networkName;
    }
}
