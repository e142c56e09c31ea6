/*
 * Adapts one FullScreenContentCallback to ten kinds of owner, switching on the kind fixed at
 * construction and casting the target for each event. Kind 0 drives the InterstitialSlot state: a
 * show sets state 4, and a dismissal or a failure to show resets the slot and fires its dismiss
 * callback once. Kind 1 handles RewardedAdState shows and show failures the same way but leaves
 * dismissal to its listener. Kinds 6 and 7 skip the base methods, drop the held ad on dismissal
 * and report opening and impression together at show time. The other kinds mostly call the base
 * method and then forward the event to the owner's listener.
 */
package ads;

import adfullscreen.AppOpenFullScreenHolder;
import adholder.RewardedLoadHolder;
import adslot.AppOpenLoadSlot;
import app.action.ActionHandler;
import adapter.InterstitialLoadSlot;
import bridge.InterstitialLoadHolder;
import callback.AdSlotRef;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import custom.AppOpenLoadHolder;
import mediation.InterstitialHolder;
import mediation.VideoAdHolder;
import callbacks.Callback;

/**
 * Relays full-screen ad events by kind: 0 InterstitialSlot, 1 RewardedAdState, 2
 * InterstitialLoadSlot, 3 AppOpenLoadSlot, 4 InterstitialLoadHolder, 5 RewardedLoadHolder, 6
 * InterstitialHolder, 7 VideoAdHolder, 8 AppOpenLoadHolder, 9 AppOpenFullScreenHolder. The target
 * must match its kind.
 */
public final class FullScreenCallbackRelay extends FullScreenContentCallback {
    // Selects which kind of owner the events are forwarded to
    public final int kind;

    /**
     * The target is cast in each event. For kinds 0 and 1, the state that changes belongs to
     * slotRef.owner or listener.owner, which is reached through the target.
     */
    public final Object target;

    /**
     * The arguments are the target and then the kind. They are not checked here, so a mismatch
     * surfaces only when an event casts the target.
     */
    public FullScreenCallbackRelay(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAdClicked() {
        // Kinds 0 and 1 report the click once with the name stored on the target and then clear
        // the owner's callback. Kinds 8 and 9, and any unknown kind, only run the base method.
        switch (this.kind) {
            case 0:
                InterstitialSlot interstitialSlot = (InterstitialSlot) this.target;
                AdSlotRef adSlotRef = interstitialSlot.slotRef;
                String mediationName = interstitialSlot.mediationName;
                InterstitialSlot ownerSlot = (InterstitialSlot) adSlotRef.owner;
                AdEventCallback clickCallback = ownerSlot.onClickedCallback;
                if (clickCallback != null) {
                    // This passes the adapter class name that InterstitialLoadCallback saved when
                    // the ad loaded.
                    clickCallback.accept(mediationName);
                    ownerSlot.onClickedCallback = null;
                    return;
                }
                return;
            case 1:
                RewardedAdState rewardedSlot = (RewardedAdState) this.target;
                Callback callback = rewardedSlot.listener;
                String networkName = rewardedSlot.networkName;
                RewardedAdState ownerRewardedSlot = (RewardedAdState) callback.owner;
                AdEventCallback clickedCallback = ownerRewardedSlot.onClicked;
                if (clickedCallback != null) {
                    // The rewarded click reports the target's networkName, and the callback is
                    // taken from the listener's owner.
                    clickedCallback.accept(networkName);
                    ownerRewardedSlot.onClicked = null;
                    return;
                }
                return;
            case 2:
                super.onAdClicked();
                ((InterstitialLoadSlot) this.target).listener.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                ((AppOpenLoadSlot) this.target).listener.onAdClicked();
                return;
            case 4:
                super.onAdClicked();
                ((InterstitialLoadHolder) this.target).listener.onAdClicked();
                return;
            case 5:
                super.onAdClicked();
                ((RewardedLoadHolder) this.target).listener.onAdClicked();
                return;
            // Kinds 6 and 7 report clicks through reportAdClicked and skip the base method.
            case 6:
                ((InterstitialHolder) this.target).listener.reportAdClicked();
                return;
            case 7:
                ((VideoAdHolder) this.target).listener.reportAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // The owner goes back to state 1 and is reset, which drops the shown ad, before
                // the dismiss callback runs. The callback therefore sees an idle slot with no ad.
                InterstitialSlot interstitialSlot = (InterstitialSlot) ((InterstitialSlot) this.target).slotRef.owner;
                interstitialSlot.state = 1;
                interstitialSlot.reset();
                ActionHandler actionHandler = interstitialSlot.onDismissCallback;
                if (actionHandler != null) {
                    actionHandler.invoke();
                    interstitialSlot.onDismissCallback = null;
                    return;
                }
                return;
            case 1:
                ((RewardedAdState) this.target).listener.handleDismissed();
                return;
            case 2:
                // Kinds 2 to 5 and 8 turn a dismissal into listener.onAdClosed.
                super.onAdDismissedFullScreenContent();
                ((InterstitialLoadSlot) this.target).listener.onAdClosed();
                return;
            case 3:
                super.onAdDismissedFullScreenContent();
                ((AppOpenLoadSlot) this.target).listener.onAdClosed();
                return;
            case 4:
                super.onAdDismissedFullScreenContent();
                ((InterstitialLoadHolder) this.target).listener.onAdClosed();
                return;
            case 5:
                super.onAdDismissedFullScreenContent();
                ((RewardedLoadHolder) this.target).listener.onAdClosed();
                return;
            case 6:
                // The held ad is cleared before the listener is told, so a listener that checks ad
                // finds none.
                InterstitialHolder interstitialHolder = (InterstitialHolder) this.target;
                interstitialHolder.ad = null;
                interstitialHolder.listener.onAdClosed();
                return;
            case 7:
                VideoAdHolder videoAdHolder = (VideoAdHolder) this.target;
                videoAdHolder.ad = null;
                videoAdHolder.listener.onAdClosed();
                return;
            case 8:
                super.onAdDismissedFullScreenContent();
                ((AppOpenLoadHolder) this.target).listener.onAdClosed();
                return;
            // The default case covers kind 9 and any unlisted kind, so those targets must be
            // AppOpenFullScreenHolder.
            default:
                super.onAdDismissedFullScreenContent();
                ((AppOpenFullScreenHolder) this.target).listener.onAdClosed();
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                AdSlotRef adSlotRef = ((InterstitialSlot) this.target).slotRef;
                adError.toString();
                InterstitialSlot interstitialSlot = (InterstitialSlot) adSlotRef.owner;
                // A failure that arrives while the slot is in state 4, which means already
                // showing, is ignored. Otherwise it takes the same path as a dismissal. For
                // example, from state 3 the slot is set to 1 and reset, and the dismiss callback
                // runs and is cleared.
                if (interstitialSlot.state != 4) {
                    interstitialSlot.state = 1;
                    interstitialSlot.reset();
                    ActionHandler actionHandler = interstitialSlot.onDismissCallback;
                    if (actionHandler != null) {
                        actionHandler.invoke();
                        interstitialSlot.onDismissCallback = null;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Callback callback = ((RewardedAdState) this.target).listener;
                adError.toString();
                RewardedAdState rewardedSlot = (RewardedAdState) callback.owner;
                // Rewarded ads use the same guard. Unless the owner is already AD_STATE_SHOWING,
                // it is marked AD_STATE_LOAD_FAILED and reset, and onDismissed runs once.
                if (rewardedSlot.state != RewardedAdState.AD_STATE_SHOWING) {
                    rewardedSlot.state = RewardedAdState.AD_STATE_LOAD_FAILED;
                    rewardedSlot.reset();
                    Callback dismissCallback = rewardedSlot.onDismissed;
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                        rewardedSlot.onDismissed = null;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialLoadSlot) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 3:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AppOpenLoadSlot) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 4:
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialLoadHolder) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 5:
                super.onAdFailedToShowFullScreenContent(adError);
                ((RewardedLoadHolder) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            // Kind 6 passes the whole AdError and skips the base method. Kind 7 falls to the
            // default case, so its show failure is not forwarded.
            case 6:
                ((InterstitialHolder) this.target).listener.onAdFailedToShow(adError);
                return;
            case 9:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AppOpenFullScreenHolder) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 8:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AppOpenLoadHolder) this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            // Kinds 0 and 1 ignore impressions and skip the base method. Kinds 6 and 7 report
            // their impression at show time, so here they only run the base method.
            case 0:
            case 1:
                return;
            case 2:
                super.onAdImpression();
                ((InterstitialLoadSlot) this.target).listener.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                ((AppOpenLoadSlot) this.target).listener.onAdImpression();
                return;
            case 4:
                super.onAdImpression();
                ((InterstitialLoadHolder) this.target).listener.onAdImpression();
                return;
            case 5:
                super.onAdImpression();
                ((RewardedLoadHolder) this.target).listener.onAdImpression();
                return;
            case 8:
                super.onAdImpression();
                ((AppOpenLoadHolder) this.target).listener.onAdImpression();
                return;
            case 9:
                super.onAdImpression();
                ((AppOpenFullScreenHolder) this.target).listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                InterstitialSlot interstitialSlot = (InterstitialSlot) this.target;
                AdSlotRef adSlotRef = interstitialSlot.slotRef;
                String mediationName = interstitialSlot.mediationName;
                InterstitialSlot ownerSlot = (InterstitialSlot) adSlotRef.owner;
                // State 4 marks the slot as showing, and the show-failure handler checks this
                // value to ignore late failures.
                ownerSlot.state = 4;
                AdEventCallback shownCallback = ownerSlot.onShownCallback;
                if (shownCallback != null) {
                    shownCallback.accept(mediationName);
                    ownerSlot.onShownCallback = null;
                    return;
                }
                return;
            case 1:
                RewardedAdState rewardedSlot = (RewardedAdState) this.target;
                Callback callback = rewardedSlot.listener;
                String networkName = rewardedSlot.networkName;
                RewardedAdState ownerRewardedSlot = (RewardedAdState) callback.owner;
                // AD_STATE_SHOWING is the value that the rewarded show-failure branch checks
                // before it resets.
                ownerRewardedSlot.state = RewardedAdState.AD_STATE_SHOWING;
                AdEventCallback rewardedShownCallback = ownerRewardedSlot.onShown;
                if (rewardedShownCallback != null) {
                    rewardedShownCallback.accept(networkName);
                    ownerRewardedSlot.onShown = null;
                    return;
                }
                return;
            case 2:
                // Kinds 2 to 5 and 8, and the default case, map a shown event to
                // listener.onAdOpened after the base method.
                super.onAdShowedFullScreenContent();
                ((InterstitialLoadSlot) this.target).listener.onAdOpened();
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                ((AppOpenLoadSlot) this.target).listener.onAdOpened();
                return;
            case 4:
                super.onAdShowedFullScreenContent();
                ((InterstitialLoadHolder) this.target).listener.onAdOpened();
                return;
            case 5:
                super.onAdShowedFullScreenContent();
                ((RewardedLoadHolder) this.target).listener.onAdOpened();
                return;
            // Kind 6 reports opened and impression together when shown, because its impression
            // event only reaches the base method.
            case 6:
                InterstitialHolder interstitialHolder = (InterstitialHolder) this.target;
                interstitialHolder.listener.onAdOpened();
                interstitialHolder.listener.reportAdImpression();
                return;
            case 7:
                VideoAdHolder videoAdHolder = (VideoAdHolder) this.target;
                videoAdHolder.listener.onAdOpened();
                videoAdHolder.listener.reportAdImpression();
                // Kind 7 also signals video start at the moment of showing.
                videoAdHolder.listener.onVideoStart();
                return;
            case 8:
                super.onAdShowedFullScreenContent();
                ((AppOpenLoadHolder) this.target).listener.onAdOpened();
                return;
            // The default case covers kind 9 and any unlisted kind, which must be
            // AppOpenFullScreenHolder.
            default:
                super.onAdShowedFullScreenContent();
                ((AppOpenFullScreenHolder) this.target).listener.onAdOpened();
                return;
        }
    }
}
