/*
 * Holds one rewarded ad and its lifecycle for either SDK: type 0 keeps a Google RewardedAd in the
 * untyped ad field, and any other type keeps a MaxRewardedAd. Listeners move state between failed,
 * loaded and showing and fire the one-shot task fields. reset returns the state to failed, clears
 * timing and the network name, and detaches the SDK listeners before dropping the ad. isReady
 * applies a readiness test that depends on the SDK.
 */
package ads;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import callbacks.Callback;

public final class RewardedAdState {
    public static final int AD_STATE_LOAD_FAILED = 1;
    public static final int AD_STATE_LOADED = 3;
    public static final int AD_STATE_SHOWING = 4;

    public Object ad;
    /**
     * Starts at AD_STATE_LOAD_FAILED; listeners set it to AD_STATE_LOADED or AD_STATE_SHOWING.
     */
    public int state;
    public final Callback listener;
    public boolean pending;
    public long loadedTime;
    public long startTime;
    public long elapsedTime;
    public String networkName;
    public String adUnitId;

    public final int type;

    public AdEventTask onLoaded;
    public AdEventTask onShown;
    public AdEventTask onError;
    public AdEventTask onClicked;

    public AdEventTask onLoadFailed;

    public PaidEventListener onReward;
    public Callback onDismissed;
    public String tag;

    public RewardedAdState(int type) {
        this.type = type;
        this.state = AD_STATE_LOAD_FAILED;
        // The listener is built with this state and mode 2; the load and display listeners update
        // the state reached through listener.owner.
        this.listener = new Callback(this, 2);
        this.pending = false;
        this.networkName = "";
    }

    public void reset() {
        this.state = AD_STATE_LOAD_FAILED;
        this.pending = false;
        this.elapsedTime = 0L;
        this.networkName = "";
        int type = this.type;
        // The cast happens outside the try block, so type must match the class of the stored ad.
        if (type == 0) {
            Object o = this.ad;
            if (o != null) {
                RewardedAd rewardedAd = (RewardedAd) o;
                try {
                    // Callbacks are detached so a dropped ad cannot report into this state later;
                    // any exception from detaching is swallowed.
                    rewardedAd.setFullScreenContentCallback(null);
                    rewardedAd = (RewardedAd) this.ad;
                    rewardedAd.setOnPaidEventListener(null);
                } catch (Exception e) {
                }
                this.ad = null;
            }
        } else {
            Object o = this.ad;
            if (o != null) {
                MaxRewardedAd maxRewardedAd = (MaxRewardedAd) o;
                try {
                    maxRewardedAd.setListener(null);
                    maxRewardedAd = (MaxRewardedAd) this.ad;
                    maxRewardedAd.setRevenueListener(null);
                    maxRewardedAd = (MaxRewardedAd) this.ad;
                    maxRewardedAd.setRequestListener(null);
                    ((MaxRewardedAd) this.ad).setAdReviewListener(null);
                    // In this branch ad is nulled inside the try, so if a detach call throws, the
                    // reference is kept.
                    this.ad = null;
                } catch (Exception e) {
                }
            }
        }
    }

    public final boolean isReady() {
        // A Google ad counts as ready as soon as it is stored; a MAX ad must also report isReady.
        if (this.type == 0) {
            Object o = this.ad;
            return (o != null);
        }
        Object o = this.ad;
        return (o != null) && ((MaxRewardedAd) o).isReady();
    }
}
