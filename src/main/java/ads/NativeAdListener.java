/*
 * Relays MAX native ad events to the AdController reached through the controller's loadHolder. A
 * successful load stores the MaxAd on the controller, marks the target loaded with a timestamp and
 * network name, and calls onLoaded. A failure marks the target failed, fires onFailed once and
 * then resets it, which calls its destroy. A click fires onClicked once.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.action.ActionHandler;

public final class NativeAdListener extends MaxNativeAdListener {
    public final MaxNativeAdController owner;

    public NativeAdListener(MaxNativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
        ActionHandler holder = owner.loadHolder;
        AdController creator = (AdController) holder.target;
        String adNetwork = creator.networkName;
        PayloadCallback callback = creator.onClicked;
        if (callback != null) {
            callback.onClicked(creator.activity, adNetwork, creator.placement);
            // onClicked is cleared after firing, so only the first click per assignment is
            // reported.
            creator.onClicked = null;
        }
    }

    @Override
    public void onNativeAdLoadFailed(String str, MaxError maxError) {
        super.onNativeAdLoadFailed(str, maxError);
        ActionHandler loadHolder = owner.loadHolder;
        maxError.getMessage();
        ActionHandler holder = loadHolder;
        AdController creator = (AdController) holder.target;
        // The status is set before the callback runs, so onFailed already sees the failed state.
        creator.status = AdController.AD_STATE_LOAD_FAILED;
        if (creator.onFailed != null) {
            AdEventTask task = creator.onFailed;
            task.invoke();
            creator.onFailed = null;
        }
        // reset runs after the callback, so the callback still sees the old networkName; reset
        // then clears it and calls destroy.
        creator.reset();
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        MaxNativeAdController owner = this.owner;
        // The ad is stored before the status changes, so isLoaded is already true when onLoaded
        // runs.
        owner.ad = maxAd;
        ActionHandler loadHolder = owner.loadHolder;
        String networkName = maxAd.getNetworkName();
        ActionHandler holder = loadHolder;
        AdController creator = (AdController) holder.target;
        creator.status = AdController.AD_STATE_LOADED;
        creator.loadedAt = System.currentTimeMillis();
        creator.networkName = networkName;
        if (creator.onLoaded != null) {
            // Unlike the click and failure callbacks, onLoaded is not cleared, so it fires on
            // every successful load.
            PayloadCallback callback = creator.onLoaded;
            callback.onLoaded(networkName);
        }
    }
}
