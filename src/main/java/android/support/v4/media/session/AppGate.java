package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.AdEventTask;
import ads.AdLoadCallback;
import ads.AdRequestFactory;
import ads.AdRotation;
import ads.FullScreenCallbackRelay;
import ads.PaidEventListener;
import ads.RewardedAdState;
import ads.RewardedListener;
import ads.VoidAction;
import callbacks.Callback;
import prefs.Prefs;
import revenue.AdRevenueRelay;

/**
 * App-wide ad and notification state (the app's own code under a shrunk name): the rewarded ad
 * (with its network and placement), the screen last left with back (source and time, read
 * by MainActivity and StartPlanActivity for the back interstitial), the daily notification switch,
 * and the check that an activity can still take UI work.
 */
public final class AppGate {
    public static RewardedAdState rewardedAd;
    public static String rewardedAdName;
    public static String rewardedPlacement;
    public static long backLeftTime;
    public static int backSource = 1;

    // The activity exists and is neither finishing nor destroyed.
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // Whether the daily notifications are switched on (on until switched off).
    public static boolean isDailyNotifyOn(Context context) {
        return Prefs.get(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_SWITCH", Boolean.TRUE);
    }

    public static void setDailyNotifyOn(Context context, boolean on) {
        Prefs.put(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_SWITCH", on, Boolean.TRUE);
    }

    // A back press left a result screen of this source just now.
    public static void markBackLeft(int source) {
        backLeftTime = System.currentTimeMillis();
        backSource = source;
    }

    // On app start and on coming back to the foreground no back interstitial is pending.
    public static void resetBackSource(Context context) {
        backSource = 1;
    }

    // A rewarded ad is loaded.
    public static boolean isRewardedReady(Activity activity) {
        return rewardedAd != null && rewardedAd.isReady();
    }

    /**
     * Starts loading the next rewarded unit unless one is loading, loaded or on screen; AdEventTask
     * calls it again after a failure until the rotation has tried the last unit.
     */
    public static void loadRewarded(Activity activity) {
        if (activity == null || rewardedAd != null && rewardedAd.state != RewardedAdState.AD_STATE_LOAD_FAILED) {
            return;
        }
        String unit = AdRotation.next(5);
        if (unit == null) {
            return;
        }
        RewardedAdState state = new RewardedAdState(AdRotation.enabled ? 0 : 1);
        rewardedAd = state;
        state.adUnitId = unit;
        state.startTime = System.currentTimeMillis();
        // 2: loading
        state.state = 2;
        state.onLoaded = new AdEventTask(activity, 8);
        state.onLoadFailed = new AdEventTask(activity, 7);
        if (state.type == 0) {
            RewardedAd.load(activity, state.adUnitId, AdRequestFactory.create(5), new AdLoadCallback(state, 0));
        } else {
            MaxRewardedAd ad = MaxRewardedAd.getInstance(state.adUnitId, activity);
            state.ad = ad;
            ad.setListener(new RewardedListener(state));
            ad.loadAd();
        }
    }

    /**
     * Shows the loaded rewarded ad under tag: onReward runs when the reward is earned, onShown as
     * the ad goes on screen, onClosed once it is closed. Without a loaded ad onClosed runs at once
     * and a load starts.
     */
    public static void showRewarded(Activity activity, String tag, VoidAction onReward, VoidAction onClosed, VoidAction onShown) {
        RewardedAdState state = rewardedAd;
        if (!isAlive(activity) || !isRewardedReady(activity)) {
            onClosed.invoke();
            loadRewarded(activity);
            return;
        }
        rewardedPlacement = tag;
        state.tag = tag;
        state.onShown = new AdEventTask(activity, 9);
        state.onClicked = new AdEventTask(activity, 10);
        state.onReward = new PaidEventListener(1, onReward, null);
        state.onDismissed = new Callback(onClosed, 0);
        if (state.type == 0) {
            RewardedAd ad = (RewardedAd) state.ad;
            ad.setFullScreenContentCallback(new FullScreenCallbackRelay(state, 1));
            ad.setOnPaidEventListener(new PaidEventListener(3, state, new AdEventTask(activity, 11)));
            ad.show(activity, state.onReward);
        } else {
            MaxRewardedAd ad = (MaxRewardedAd) state.ad;
            ad.setRevenueListener(new AdRevenueRelay(11, new AdEventTask(activity, 11), tag));
            ad.showAd();
        }
        onShown.invoke();
    }
}
