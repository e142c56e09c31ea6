package adshow;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.AppGate;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import ads.AdEventTask;
import ads.AdRequestFactory;
import ads.AdRotation;
import ads.FullScreenCallbackRelay;
import ads.InterstitialLoadCallback;
import ads.InterstitialSlot;
import ads.PaidEventListener;
import ads.VoidAction;
import app.action.ActionHandler;
import app.adapters.AdapterHolder;
import notifytype.NotifyType;
import revenue.AdRevenueRelay;

/**
 * The interstitial: one slot loaded ahead (AdMob when AdRotation.enabled, else MAX), shown by tag.
 * placement and adName are the tag and network of the ad last loaded or shown, for AdEventTask.
 */
public final class AdShowHelper {
    public static InterstitialSlot interstitial;
    public static String placement;
    public static String adName;

    // Features finished today, as "type:day of year".
    static final Set<String> finished = new HashSet<>();

    /**
     * Starts loading the next interstitial unit; AdEventTask calls it again after a failure until
     * the rotation has tried the last unit.
     */
    public static void showInterstitial(Activity activity) {
        String unit = AdRotation.next(4);
        if (unit == null) {
            return;
        }
        InterstitialSlot slot = new InterstitialSlot(AdRotation.enabled ? 0 : 1);
        interstitial = slot;
        slot.adUnitId = unit;
        slot.loadStartTime = System.currentTimeMillis();
        // 2: loading
        slot.state = 2;
        slot.onLoadedCallback = new AdEventTask(activity, 1);
        slot.onLoadFailedCallback = new AdEventTask(activity, 0);
        if (slot.kind == 0) {
            InterstitialAd.load(activity, slot.adUnitId, AdRequestFactory.create(4), new InterstitialLoadCallback(slot, 0));
        } else {
            MaxInterstitialAd ad = new MaxInterstitialAd(slot.adUnitId, activity);
            slot.ad = ad;
            ad.setListener(new AdapterHolder(slot, 0));
            ad.loadAd();
        }
    }

    // Loads an interstitial unless one is loading, loaded or on screen.
    public static void load(Activity activity) {
        if (interstitial == null || interstitial.state == 1) {
            showInterstitial(activity);
        }
    }

    public static void init(Activity activity) {
        load(activity);
    }

    public static void initAds(Activity activity) {
        load(activity);
    }

    public static void attach(Activity activity) {
        load(activity);
    }

    public static void bind(Activity activity) {
        load(activity);
    }

    public static void prepare(Activity activity) {
        load(activity);
    }

    public static void showPopup(Activity activity) {
        load(activity);
    }

    public static void refreshAds(Activity activity) {
        load(activity);
    }

    public static void onResume(Activity activity) {
        load(activity);
    }

    /**
     * Shows the loaded interstitial under tag: onShown runs as it goes on screen, onClosed once it
     * is closed. Without a loaded ad onClosed runs at once and a load starts.
     */
    public static void show(Activity activity, String tag, VoidAction onShown, VoidAction onClosed) {
        InterstitialSlot slot = interstitial;
        if (!AppGate.isAlive(activity) || slot == null || !slot.isReady()) {
            if (onClosed != null) {
                onClosed.invoke();
            }
            load(activity);
            return;
        }
        placement = tag;
        slot.onShownCallback = new AdEventTask(activity, 2);
        slot.onClickedCallback = new AdEventTask(activity, 3);
        slot.onDismissCallback = onClosed == null ? null : new ActionHandler(onClosed, 1);
        if (slot.kind == 0) {
            InterstitialAd ad = (InterstitialAd) slot.ad;
            ad.setFullScreenContentCallback(new FullScreenCallbackRelay(slot, 0));
            ad.setOnPaidEventListener(new PaidEventListener(2, slot, new AdEventTask(activity, 4)));
            ad.show(activity);
        } else {
            MaxInterstitialAd ad = (MaxInterstitialAd) slot.ad;
            ad.setRevenueListener(new AdRevenueRelay(4, new AdEventTask(activity, 4), tag));
            ad.showAd();
        }
        if (onShown != null) {
            onShown.invoke();
        }
    }

    public static void showInterstitial(Activity activity, String tag, VoidAction onShown, VoidAction onClosed) {
        show(activity, tag, onShown, onClosed);
    }

    // A feature was finished: it counts as done for today, and the interstitial follows.
    public static void showInterstitial(Activity activity, NotifyType type) {
        finished.add(type + ":" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        show(activity, "I_FNS_" + type, null, null);
    }

    public static void showAd(Context context, NotifyType type) {
        showInterstitial((Activity) context, type);
    }

    public static void markFinished(Activity activity, NotifyType type) {
        showInterstitial(activity, type);
    }

    // A feature not finished today, which the result page may suggest.
    public static boolean isFeatureAvailable(Context context, NotifyType type) {
        return !finished.contains(type + ":" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    // A free prayer already finished today runs its progress quickly.
    public static boolean isFastMode(Context context) {
        return !isFeatureAvailable(context, NotifyType.FREE_PRAYER);
    }
}
