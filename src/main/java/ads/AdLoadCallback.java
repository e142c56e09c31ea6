/*
 * Receives rewarded-ad load results from the Google SDK and routes them by mode to one of four
 * owner types. Modes 1, 2 and any other value hand the result to the owner's listener, attach the
 * owner's full-screen callback, store the ad in owner.holder.ad and notify an optional loaded
 * listener. Mode 0 instead updates a RewardedAdState through the state reached via its listener's
 * owner and fires one-shot tasks. Each branch casts owner without checking, so the owner's class
 * must match the mode.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import events.AdLoadedListener;
import adfullscreen.AppOpenFullScreenHolder;
import adholder.RewardedLoadHolder;
import adslot.AppOpenLoadSlot;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final int mode;
    public final Object owner;

    /**
     * owner is typed Object because its class depends on mode; the parameter name fits only the
     * default branch.
     */
    public AdLoadCallback(Object appOpenFullScreenHolder, int n) {
        this.mode = n;
        this.owner = appOpenFullScreenHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            // Any mode other than 0, 1 or 2 lands here, so an unrecognised mode treats owner as an
            // AppOpenFullScreenHolder.
            default: {
                super.onAdFailedToLoad(loadAdError);
                ((AppOpenFullScreenHolder) owner).listener.onAdFailedToLoad(
                        loadAdError.getCode(), loadAdError.toString());
                break;
            }
            case 2: {
                super.onAdFailedToLoad(loadAdError);
                ((RewardedLoadHolder) owner).listener.onAdFailedToLoad(
                        loadAdError.getCode(), loadAdError.toString());
                break;
            }
            case 1: {
                super.onAdFailedToLoad(loadAdError);
                ((AppOpenLoadSlot) owner).listener.onAdFailedToLoad(
                        loadAdError.getCode(), loadAdError.toString());
                break;
            }
            // Mode 0 skips the superclass call and the holder listener; it marks the state reached
            // through owner.listener.owner as failed and clears it before the task runs.
            case 0: {
                loadAdError.toString();
                RewardedAdState state = (RewardedAdState) ((RewardedAdState) owner).listener.owner;
                state.state = RewardedAdState.AD_STATE_LOAD_FAILED;
                state.reset();
                AdEventTask task = state.onLoadFailed;
                if (task != null) {
                    task.invoke();
                    // Nulling the task after one call makes failure notification one-shot until a
                    // caller assigns a new task.
                    state.onLoadFailed = null;
                }
                break;
            }
        }
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        switch (mode) {
            default: {
                super.onAdLoaded(rewardedAd);
                AppOpenFullScreenHolder holder = (AppOpenFullScreenHolder) owner;
                holder.listener.onAdLoaded();
                // The holder's full-screen callback is attached before the ad is stored, so any
                // later show through holder.holder.ad reports to that callback.
                rewardedAd.setFullScreenContentCallback(holder.fullScreenCallback);
                holder.holder.ad = rewardedAd;
                AdLoadedListener adLoadedListener = holder.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
                break;
            }
            case 2: {
                super.onAdLoaded(rewardedAd);
                RewardedLoadHolder holder = (RewardedLoadHolder) owner;
                holder.listener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(holder.fullScreenCallback);
                holder.holder.ad = rewardedAd;
                AdLoadedListener adLoadedListener = holder.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
                break;
            }
            case 1: {
                super.onAdLoaded(rewardedAd);
                AppOpenLoadSlot slot = (AppOpenLoadSlot) owner;
                slot.listener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(slot.fullScreenCallback);
                slot.holder.ad = rewardedAd;
                AdLoadedListener adLoadedListener = slot.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
                break;
            }
            case 0: {
                RewardedAdState state = (RewardedAdState) owner;
                // The ad and the mediation adapter class name are kept on owner, while the loaded
                // state and timestamp go to the state reached through owner.listener.owner.
                state.ad = rewardedAd;
                String adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                state.networkName = adapterClassName;

                RewardedAdState stateInner = (RewardedAdState) state.listener.owner;
                stateInner.state = RewardedAdState.AD_STATE_LOADED;
                // Wall-clock milliseconds from System.currentTimeMillis, recorded at the moment
                // the load succeeded.
                stateInner.loadedTime = System.currentTimeMillis();

                AdEventTask task = stateInner.onLoaded;
                if (task != null) {
                    // The loaded task receives the adapter class name rather than a network label,
                    // then is cleared so it fires once per assignment.
                    task.logAdEvent(adapterClassName);
                    stateInner.onLoaded = null;
                }
                return;
            }
        }
    }
}
