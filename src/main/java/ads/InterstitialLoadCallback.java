/*
 * Receives the result of an AdMob interstitial load and passes it to one of four owners chosen by
 * kind: 0 InterstitialSlot, 1 InterstitialLoadSlot, 2 InterstitialLoadHolder, and
 * AppOpenLoadHolder for any other kind. For kind 0, the ad and adapter name are stored on the
 * target, while state, load time and one-shot callbacks are updated on slotRef.owner, and a
 * failure resets that owner. The other kinds notify their listener, attach their
 * FullScreenContentCallback to the new ad, store the ad in holder.ad and finally call an optional
 * loaded listener.
 */
package ads;

import adapter.InterstitialLoadSlot;
import bridge.InterstitialLoadHolder;
import callback.AdSlotRef;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import custom.AppOpenLoadHolder;
import events.AdLoadedListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    // Selects which kind of owner the events are forwarded to
    public final int kind;

    /**
     * The target is cast in each callback to the class its kind expects.
     */
    public final Object target;

    public InterstitialLoadCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                AdSlotRef adSlotRef = ((InterstitialSlot) this.target).slotRef;
                loadAdError.toString();
                InterstitialSlot interstitialSlot = (InterstitialSlot) adSlotRef.owner;
                // State 1 and reset drop any ad held before onLoadFailedCallback runs once and is
                // cleared.
                interstitialSlot.state = 1;
                interstitialSlot.reset();
                AdEventCallback failedCallback = interstitialSlot.onLoadFailedCallback;
                if (failedCallback != null) {
                    failedCallback.invoke();
                    interstitialSlot.onLoadFailedCallback = null;
                    return;
                }
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                ((InterstitialLoadSlot) this.target).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                ((InterstitialLoadHolder) this.target).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((AppOpenLoadHolder) this.target).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                InterstitialSlot interstitialSlot = (InterstitialSlot) this.target;
                interstitialSlot.ad = interstitialAd;
                // This chained assignment saves the adapter class name on the slot for later click
                // and show reports and also passes it to the loaded callback.
                String mediationName = interstitialSlot.mediationName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                AdSlotRef adSlotRef = interstitialSlot.slotRef;
                InterstitialSlot ownerSlot = (InterstitialSlot) adSlotRef.owner;
                // State 3 marks the slot as loaded, and loadedAtTime records when it loaded, in
                // epoch milliseconds.
                ownerSlot.state = 3;
                ownerSlot.loadedAtTime = System.currentTimeMillis();
                AdEventCallback loadedCallback = ownerSlot.onLoadedCallback;
                if (loadedCallback != null) {
                    loadedCallback.accept(mediationName);
                    ownerSlot.onLoadedCallback = null;
                    return;
                }
                return;
            case 1:
                super.onAdLoaded(interstitialAd);
                InterstitialLoadSlot interstitialLoadSlot = (InterstitialLoadSlot) this.target;
                // The listener is notified before the callback is attached and the ad is stored,
                // so only loadedListener, which runs last, sees this ad in holder.ad.
                interstitialLoadSlot.listener.onAdLoaded();
                // Attaching the callback here routes this ad's later show, dismiss and click
                // events through the owner's FullScreenCallbackRelay-style callback.
                interstitialAd.setFullScreenContentCallback(interstitialLoadSlot.fullScreenCallback);
                interstitialLoadSlot.holder.ad = interstitialAd;
                AdLoadedListener adLoadedListener = interstitialLoadSlot.loadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                    return;
                }
                return;
            case 2:
                super.onAdLoaded(interstitialAd);
                InterstitialLoadHolder interstitialLoadHolder = (InterstitialLoadHolder) this.target;
                interstitialLoadHolder.listener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(interstitialLoadHolder.fullScreenCallback);
                interstitialLoadHolder.holder.ad = interstitialAd;
                AdLoadedListener holderLoadedListener = interstitialLoadHolder.loadedListener;
                if (holderLoadedListener != null) {
                    holderLoadedListener.onAdLoaded();
                    return;
                }
                return;
            // The default case handles kind 3 and any other value, so its target must be
            // AppOpenLoadHolder even though the ad is an InterstitialAd.
            default:
                super.onAdLoaded(interstitialAd);
                AppOpenLoadHolder appOpenLoadHolder = (AppOpenLoadHolder) this.target;
                appOpenLoadHolder.listener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(appOpenLoadHolder.fullScreenCallback);
                appOpenLoadHolder.holder.ad = interstitialAd;
                AdLoadedListener appOpenLoadedListener = appOpenLoadHolder.loadedListener;
                if (appOpenLoadedListener != null) {
                    appOpenLoadedListener.onAdLoaded();
                    return;
                }
                return;
        }
    }
}
