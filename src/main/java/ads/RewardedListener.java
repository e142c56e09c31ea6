/*
 * Relays MAX rewarded ad events into a RewardedAdState. A successful load records the network name
 * on the owner, marks the state reached through the owner's listener as loaded with a timestamp,
 * and fires onLoaded once. A load failure, or a display failure outside the showing state, marks
 * that state failed, resets it and fires onLoadFailed or onDismissed once. Display marks it
 * showing and fires onShown; hide and reward events are passed to the owner's listener.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import callbacks.Callback;

public final class RewardedListener implements MaxRewardedAdListener {
    public final RewardedAdState owner;

    public RewardedListener(RewardedAdState owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        RewardedAdState owner = this.owner;
        Callback listener = owner.listener;
        String str = owner.networkName;

        RewardedAdState inner = (RewardedAdState) listener.owner;

        // The click is logged with the network name recorded at load time, not the one on this
        // event's MaxAd.
        if (inner.onClicked != null) {
            inner.onClicked.logAdEvent(str);
            inner.onClicked = null;
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        maxError.getCode();
        maxError.getMessage();

        Callback listener = owner.listener;
        RewardedAdState inner = (RewardedAdState) listener.owner;
        // A display failure while the ad is already showing is ignored; otherwise the ad is
        // discarded and the dismiss callback runs once.
        if (inner.state != RewardedAdState.AD_STATE_SHOWING) {
            inner.state = RewardedAdState.AD_STATE_LOAD_FAILED;
            inner.reset();

            if (inner.onDismissed != null) {
                inner.onDismissed.invoke();
                inner.onDismissed = null;
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        RewardedAdState owner = this.owner;
        Callback listener = owner.listener;
        String str = owner.networkName;

        RewardedAdState stateInner = (RewardedAdState) listener.owner;
        // SHOWING is set before onShown fires, and onAdDisplayFailed checks this state to ignore
        // failures after display.
        stateInner.state = RewardedAdState.AD_STATE_SHOWING;

        if (stateInner.onShown != null) {
            stateInner.onShown.logAdEvent(str);
            stateInner.onShown = null;
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Hide and reward go through the listener's own methods rather than through the task
        // fields.
        owner.listener.onHidden();
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        maxError.getCode();
        maxError.getMessage();

        RewardedAdState inner = (RewardedAdState) owner.listener.owner;
        inner.state = RewardedAdState.AD_STATE_LOAD_FAILED;
        // reset clears networkName, ad and elapsed time before onLoadFailed runs.
        inner.reset();

        if (inner.onLoadFailed != null) {
            inner.onLoadFailed.invoke();
            inner.onLoadFailed = null;
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // networkName is written on the owner, while state and loadedTime go to the state reached
        // through listener.owner.
        owner.networkName = maxAd.getNetworkName();

        RewardedAdState owner = this.owner;
        RewardedAdState inner = (RewardedAdState) owner.listener.owner;
        inner.state = RewardedAdState.AD_STATE_LOADED;
        inner.loadedTime = System.currentTimeMillis();

        if (inner.onLoaded != null) {
            inner.onLoaded.logAdEvent(owner.networkName);
            inner.onLoaded = null;
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        owner.listener.onRewarded();
    }
}
