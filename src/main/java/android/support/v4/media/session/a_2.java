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
 * (a, its network b and placement c), the screen last left with back (source e at time d, read
 * by MainActivity and StartPlanActivity for the back interstitial), the daily notification switch,
 * and the check that an activity can still take UI work.
 */
public final class a_2 {
    public static RewardedAdState a;
    public static String b;
    public static String c;
    public static long d;
    public static int e = 1;

    // The activity exists and is neither finishing nor destroyed.
    public static boolean l(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // Whether the daily notifications are switched on (on until switched off).
    public static boolean f(Context context) {
        return Prefs.get(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_SWITCH", Boolean.TRUE);
    }

    public static void r(Context context, boolean on) {
        Prefs.put(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_SWITCH", on, Boolean.TRUE);
    }

    // A back press left a result screen of this source just now.
    public static void o(int source) {
        d = System.currentTimeMillis();
        e = source;
    }

    // On app start and on coming back to the foreground no back interstitial is pending.
    public static void k(Context context) {
        e = 1;
    }

    // A rewarded ad is loaded.
    public static boolean h(Activity activity) {
        return a != null && a.isReady();
    }

    /**
     * Starts loading the next rewarded unit unless one is loading, loaded or on screen; AdEventTask
     * calls it again after a failure until the rotation has tried the last unit.
     */
    public static void n(Activity activity) {
        if (activity == null || a != null && a.state != RewardedAdState.AD_STATE_LOAD_FAILED) {
            return;
        }
        String unit = AdRotation.next(5);
        if (unit == null) {
            return;
        }
        RewardedAdState state = new RewardedAdState(AdRotation.enabled ? 0 : 1);
        a = state;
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
    public static void s(Activity activity, String tag, VoidAction onReward, VoidAction onClosed, VoidAction onShown) {
        RewardedAdState state = a;
        if (!l(activity) || !h(activity)) {
            onClosed.invoke();
            n(activity);
            return;
        }
        c = tag;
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
