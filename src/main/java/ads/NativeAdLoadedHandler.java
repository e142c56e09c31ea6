package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Takes a loaded AdMob native ad into its controller and tells the controller's onLoaded, as
 * NativeAdListener does for MAX.
 */
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdController owner;
    public final int kind;

    public NativeAdLoadedHandler(NativeAdController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        AdController creator = (AdController) owner.loadHolder.target;
        String networkName = ad.getResponseInfo().getMediationAdapterClassName();
        creator.status = AdController.AD_STATE_LOADED;
        creator.loadedAt = System.currentTimeMillis();
        creator.networkName = networkName;
        if (creator.onLoaded != null) {
            creator.onLoaded.onLoaded(networkName);
        }
    }
}
