/*
 * Adapts one AdMob AdListener to several kinds of ad owner. The constructor fixes a kind and a
 * target, and each event method switches on the kind, casts the target and forwards the event to
 * that owner's listener or callback. Most kinds call the matching AdListener base method first,
 * but kind 1 never does, and it ignores impression, load, open and swipe events. The banner kind
 * keeps state between calls: onAdLoaded stores the mediation adapter name on the slot, and
 * onAdClicked later reports that stored name. Native slot callbacks fire once and are then
 * cleared.
 */
package ads;

import android.view.ViewGroup;

import app.action.ActionHandler;
import adapter.BannerSlot;
import adapter.FullScreenLoadSlot;
import eventlog.AdEventLogger;
import bridge.BannerSlotView;
import bridge.InterstitialSlotHolder;
import slots.AdSlotState;
import chat.ChatAction;
import bannerclick.BannerClickListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import custom.AppOpenSlotHolder;
import custom.AppOpenSlotView;
import mediation.AdLoadCallback;

/**
 * Relays AdMob AdListener events to an owner picked by kind: 0 AdMobBannerSlot, 1 NativeAdController
 * whose loadHolder.target is a NativeAdSlot, 2 FullScreenLoadSlot, 3 InterstitialSlotHolder, 4
 * AdLoadCallback, 5 AppOpenSlotHolder. The target must be the class its kind expects, or the casts
 * throw ClassCastException.
 */
public final class AdListenerRelay extends AdListener {
    // Selects which kind of owner the events are forwarded to
    public final int kind;

    /**
     * This is the owner that events go to. Its runtime class is checked only when a case that
     * casts it runs inside an event method, not at construction.
     */
    public final Object target;

    /**
     * The arguments are the target and then the kind, the reverse of the field order. Nothing is
     * checked here, so a target that does not match its kind fails only when its first casting
     * event arrives.
     */
    public AdListenerRelay(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAdClicked() {
        // Kind 0 reports the click with the mediation name saved by onAdLoaded. A click before any
        // load therefore reports null, and a click after destroy reports an empty string.
        switch (this.kind) {
            case 0:
                super.onAdClicked();
                AdMobBannerSlot adMobBannerSlot = (AdMobBannerSlot) this.target;
                AdSlotState adSlotState = adMobBannerSlot.slotState;
                String mediationName = adMobBannerSlot.mediationName;
                // The banner's callbacks live on the BannerAd reached through slotState.owner, not
                // on the slot itself. The click listener is not cleared, so every click is
                // reported.
                BannerAd bannerAd = (BannerAd) adSlotState.owner;
                BannerClickListener bannerClickListener = bannerAd.onClicked;
                if (bannerClickListener != null) {
                    bannerClickListener.onClick(bannerAd.activity, mediationName, bannerAd.networkName);
                    return;
                }
                return;
            case 1:
                // Kind 1 reaches the native slot through the controller's loadHolder.target.
                // onClicked is cleared after it is dispatched, so only the first click after it is
                // set gets reported.
                NativeAdSlot nativeAdSlot = (NativeAdSlot) ((NativeAdController) this.target).loadHolder.target;
                String networkName = nativeAdSlot.networkName;
                PayloadCallback payloadCallback = nativeAdSlot.onClicked;
                if (payloadCallback != null) {
                    payloadCallback.dispatch(nativeAdSlot.activity, networkName, nativeAdSlot.placement);
                    nativeAdSlot.onClicked = null;
                    return;
                }
                return;
            case 2:
                super.onAdClicked();
                ((FullScreenLoadSlot) this.target).listener.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                ((InterstitialSlotHolder) this.target).listener.onAdClicked();
                return;
            case 5:
                super.onAdClicked();
                ((AppOpenSlotHolder) this.target).listener.onAdClicked();
                return;
            // Kind 4, and any kind not listed, only runs the base method, and the click is not
            // forwarded.
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public void onAdClosed() {
        // Kinds 0 and 4 fall to the default case, so a banner close runs only the base method and
        // is not forwarded.
        switch (this.kind) {
            // Kind 1 calls onClosed once, then clears it.
            case 1:
                NativeAdSlot nativeAdSlot = (NativeAdSlot) ((NativeAdController) this.target).loadHolder.target;
                String networkName = nativeAdSlot.networkName;
                if (nativeAdSlot.onClosed != null) {
                    nativeAdSlot.onClosed.onClosed(networkName);
                    nativeAdSlot.onClosed = null;
                    return;
                }
                return;
            case 2:
                super.onAdClosed();
                ((FullScreenLoadSlot) this.target).listener.onAdClosed();
                return;
            case 3:
                super.onAdClosed();
                ((InterstitialSlotHolder) this.target).listener.onAdClosed();
                return;
            case 5:
                super.onAdClosed();
                ((AppOpenSlotHolder) this.target).listener.onAdClosed();
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Each case that owns a view takes the failed AdView out of its container before it
        // notifies, so the container is not left holding a view with no ad.
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                AdSlotState adSlotState = ((AdMobBannerSlot) this.target).slotState;
                loadAdError.toString();
                // The banner failure callback takes no arguments, so the error's code and message
                // are not passed on.
                ChatAction onFailed = ((BannerAd) adSlotState.owner).onFailed;
                if (onFailed != null) {
                    onFailed.invoke();
                    return;
                }
                return;
            // Marks the native slot failed (AD_STATE_LOAD_FAILED) and fires onFailed at most once by
            // clearing it. reset runs even when no callback was set.
            case 1:
                ActionHandler actionHandler = ((NativeAdController) this.target).loadHolder;
                loadAdError.getMessage();
                NativeAdSlot nativeAdSlot = (NativeAdSlot) actionHandler.target;
                nativeAdSlot.status = AdController.AD_STATE_LOAD_FAILED;
                AdEventCallback failedCallback = nativeAdSlot.onFailed;
                if (failedCallback != null) {
                    failedCallback.invoke();
                    nativeAdSlot.onFailed = null;
                }
                nativeAdSlot.reset();
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                FullScreenLoadSlot fullScreenLoadSlot = (FullScreenLoadSlot) this.target;
                BannerSlot bannerSlot = fullScreenLoadSlot.bannerSlot;
                ViewGroup bannerContainer = bannerSlot.container;
                // Removal needs both the container and the AdView. If either is null, the removal
                // is skipped and the listener is still notified.
                if (!(bannerContainer == null || bannerSlot.adView == null)) {
                    bannerContainer.removeView(bannerSlot.adView);
                }
                // The listener receives the numeric code and the message text, not the LoadAdError
                // object.
                fullScreenLoadSlot.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            case 3:
                super.onAdFailedToLoad(loadAdError);
                InterstitialSlotHolder interstitialSlotHolder = (InterstitialSlotHolder) this.target;
                BannerSlotView bannerSlotView = interstitialSlotHolder.view;
                ViewGroup viewContainer = bannerSlotView.container;
                if (!(viewContainer == null || bannerSlotView.adView == null)) {
                    viewContainer.removeView(bannerSlotView.adView);
                }
                interstitialSlotHolder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            // Kind 4 builds a plain AdError with the same code, message and domain and hands it to
            // the callback's onFailure. It does not call the base method.
            case 4:
                AdError adError = new AdError(loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                ((AdLoadCallback) this.target).callback.onFailure(adError);
                return;
            // The default case covers kind 5 and every kind other than 0 to 4, so those targets
            // must be AppOpenSlotHolder.
            default:
                super.onAdFailedToLoad(loadAdError);
                AppOpenSlotHolder appOpenSlotHolder = (AppOpenSlotHolder) this.target;
                AppOpenSlotView appOpenSlotView = appOpenSlotHolder.view;
                ViewGroup appOpenContainer = appOpenSlotView.container;
                if (!(appOpenContainer == null || appOpenSlotView.adView == null)) {
                    appOpenContainer.removeView(appOpenSlotView.adView);
                }
                appOpenSlotHolder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                AdMobBannerSlot adMobBannerSlot = (AdMobBannerSlot) this.target;
                // Impressions read the adapter name again from the AdView instead of using the
                // stored field. A null ResponseInfo gives an empty string rather than a null.
                ResponseInfo responseInfo = adMobBannerSlot.adView.getResponseInfo();
                String mediationName = responseInfo == null ? "" : responseInfo.getMediationAdapterClassName();
                BannerAd bannerAd = (BannerAd) adMobBannerSlot.slotState.owner;
                AdEventLogger adEventLogger = bannerAd.onShown;
                if (adEventLogger != null) {
                    adEventLogger.logEvent(bannerAd.activity, mediationName, bannerAd.networkName);
                    return;
                }
                return;
            // The native kind ignores impressions entirely, including the base method.
            case 1:
                return;
            case 2:
                super.onAdImpression();
                ((FullScreenLoadSlot) this.target).listener.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                ((InterstitialSlotHolder) this.target).listener.onAdImpression();
                return;
            case 5:
                super.onAdImpression();
                ((AppOpenSlotHolder) this.target).listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.kind) {
            case 0:
                super.onAdLoaded();
                AdMobBannerSlot adMobBannerSlot = (AdMobBannerSlot) this.target;
                ResponseInfo responseInfo = adMobBannerSlot.adView.getResponseInfo();
                String mediationName = responseInfo == null ? "" : responseInfo.getMediationAdapterClassName();
                // The name is stored so that later click reports from onAdClicked carry the same
                // adapter name. destroy resets it to an empty string.
                adMobBannerSlot.mediationName = mediationName;
                AdSlotState adSlotState = adMobBannerSlot.slotState;
                BannerAd bannerAd = (BannerAd) adSlotState.owner;
                // The owner's onLoaded is an AdSlotState that is given the adapter name. It is not
                // cleared, so every onAdLoaded call notifies it again.
                AdSlotState loadedState = bannerAd.onLoaded;
                if (loadedState != null) {
                    loadedState.notifyLoaded(mediationName);
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                super.onAdLoaded();
                ((FullScreenLoadSlot) this.target).listener.onAdLoaded();
                return;
            case 3:
                super.onAdLoaded();
                ((InterstitialSlotHolder) this.target).listener.onAdLoaded();
                return;
            case 5:
                super.onAdLoaded();
                ((AppOpenSlotHolder) this.target).listener.onAdLoaded();
                return;
            default:
                super.onAdLoaded();
                return;
        }
    }

    @Override
    public void onAdOpened() {
        // Kinds 0 and 4 only run the base method, and kind 1 does nothing at all.
        switch (this.kind) {
            case 1:
                return;
            case 2:
                super.onAdOpened();
                ((FullScreenLoadSlot) this.target).listener.onAdOpened();
                return;
            case 3:
                super.onAdOpened();
                ((InterstitialSlotHolder) this.target).listener.onAdOpened();
                return;
            case 5:
                super.onAdOpened();
                ((AppOpenSlotHolder) this.target).listener.onAdOpened();
                return;
            default:
                super.onAdOpened();
                return;
        }
    }

    @Override
    public void onAdSwipeGestureClicked() {
        // Only kind 1 suppresses the base swipe-click call. Every other kind runs it, and no kind
        // forwards the event.
        switch (this.kind) {
            case 1:
                return;
            default:
                super.onAdSwipeGestureClicked();
                return;
        }
    }
}
