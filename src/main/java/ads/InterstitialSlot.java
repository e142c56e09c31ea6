/*
 * Holds one interstitial ad, either AdMob or AppLovin MAX depending on kind, together with its
 * load state, adapter name and the one-shot event callbacks that the relay classes read and clear.
 * isReady tells whether an ad can be shown, and reset returns the slot to state 1, detaches its
 * listeners and drops the ad.
 */
package ads;

import app.action.ActionHandler;
import callback.AdSlotRef;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialSlot {

    // 0 holds an AdMob InterstitialAd, anything else a MaxInterstitialAd
    public final int kind;

    /**
     * The constructor, reset and the failure and dismiss handlers set this to 1. It becomes 3 when
     * InterstitialLoadCallback loads an ad and 4 when FullScreenCallbackRelay shows one.
     */
    public int state;

    public final AdSlotRef slotRef;

    public Object ad;

    public String adUnitId;

    public String mediationName;

    public String requestId;

    public AdEventCallback onLoadFailedCallback;

    public AdEventCallback onLoadedCallback;

    public AdEventCallback onClickedCallback;

    public AdEventCallback onShownCallback;

    public ActionHandler onDismissCallback;

    public long loadedAtTime;

    public long loadStartTime;

    public AdEventCallback onShowFailedCallback;

    public InterstitialSlot(int i) {
        this.kind = i;
        this.state = 1;
        // The relays reach the slot whose state and callbacks they update through slotRef.owner.
        this.slotRef = new AdSlotRef(this, 1);
    }

    /**
     * An AdMob ad counts as ready as soon as it is stored, while a MAX ad must also report
     * isReady. Both return false after reset, because ad is then null.
     */
    public final boolean isReady() {
        switch (this.kind) {
            case 0:
                return ((InterstitialAd) this.ad) != null;
            default:
                MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) this.ad;
                return maxInterstitialAd != null && maxInterstitialAd.isReady();
        }
    }

    /**
     * Only the state, names and ad are cleared. The callbacks and timestamps keep their values.
     */
    public final void reset() {
        this.state = 1;
        this.mediationName = "";
        this.requestId = "";

        switch (this.kind) {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) this.ad;
                if (interstitialAd != null) {
                    // Errors while detaching are swallowed, so ad is still set to null.
                    try {
                        interstitialAd.setFullScreenContentCallback(null);
                        ((InterstitialAd) this.ad).setOnPaidEventListener(null);
                    } catch (Exception ignored) {
                    }
                    this.ad = null;
                    return;
                }
                return;
            default:
                MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) this.ad;
                if (maxInterstitialAd != null) {
                    // MAX ads are destroyed as well as detached.
                    try {
                        maxInterstitialAd.setListener(null);
                        ((MaxInterstitialAd) this.ad).setRevenueListener(null);
                        ((MaxInterstitialAd) this.ad).setRequestListener(null);
                        ((MaxInterstitialAd) this.ad).setAdReviewListener(null);
                        ((MaxInterstitialAd) this.ad).destroy();
                    } catch (Exception ignored) {
                    }
                    this.ad = null;
                    return;
                }
        }
    }
}
