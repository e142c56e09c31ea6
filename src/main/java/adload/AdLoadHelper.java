package adload;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.AppGate;
import android.view.ViewGroup;

import ads.AdEventTask;
import ads.AdReadyListener;
import ads.AdRetryListener;
import ads.AdRotation;
import ads.AdShowListener;
import ads.MaxNativeAdController;
import ads.NativeAdController;
import ads.NativeAdHost;
import ads.NativeAdSlot;
import ads.PayloadCallback;
import prefs.Prefs;

/**
 * The native ad: one controller loaded ahead (AdMob when AdRotation.enabled, else MAX) and handed
 * to the first slot that asks. A screen that asked too early is told when the next one is ready.
 */
public final class AdLoadHelper {
    public static NativeAdSlot nativeSlot;
    // The screen to tell when the native ad has loaded.
    public static Activity host;

    static final PayloadCallback loaded = new PayloadCallback() {
        @Override
        public void onLoaded(String network) {
            AdRotation.nativeIndex = -1;
            Activity activity = host;
            if (!AppGate.isAlive(activity)) {
                return;
            }
            if (activity instanceof NativeAdHost) {
                ((NativeAdHost) activity).loadNativeAd();
            } else if (activity instanceof AdRetryListener) {
                ((AdRetryListener) activity).onAdRetry();
            } else if (activity instanceof AdShowListener) {
                ((AdShowListener) activity).onShowAd();
            } else if (activity instanceof AdReadyListener) {
                ((AdReadyListener) activity).onAdReady();
            }
        }
    };

    /**
     * Starts loading the next native unit; AdEventTask calls it again after a failure until the
     * rotation has tried the last unit.
     */
    public static void showNative(Activity activity) {
        String unit = AdRotation.next(3);
        if (unit == null) {
            return;
        }
        NativeAdSlot slot = AdRotation.enabled ? new NativeAdController() : new MaxNativeAdController();
        nativeSlot = slot;
        slot.activity = activity;
        slot.adUnitId = unit;
        slot.requestedAt = System.currentTimeMillis();
        // 2: loading
        slot.status = 2;
        slot.onLoaded = loaded;
        slot.onFailed = new AdEventTask(activity, 6);
        slot.onRevenue = new AdEventTask(activity, 5);
        slot.load(activity);
    }

    // Loads a native ad unless one is loading or waiting to be shown.
    public static void load(Activity activity) {
        if (nativeSlot == null || nativeSlot.status == 1) {
            showNative(activity);
        }
    }

    // Loads ahead for this screen, which is told once the ad is ready.
    public static void preload(Activity activity) {
        host = activity;
        load(activity);
    }

    public static void init(Activity activity) {
        preload(activity);
    }

    public static void setup(Activity activity) {
        preload(activity);
    }

    public static void register(Activity activity) {
        preload(activity);
    }

    public static void registerCallback(Activity activity) {
        preload(activity);
    }

    public static void preloadAds(Activity activity) {
        load(activity);
    }

    public static void show(Activity activity) {
        load(activity);
    }

    public static void onAdLoaded(Activity activity) {
        load(activity);
    }

    /**
     * Shows the loaded native ad in container under placement and loads the next one. Returns
     * null, and only loads, while no ad is ready.
     */
    public static NativeAdSlot loadNativeAd(Activity activity, ViewGroup container, String placement) {
        NativeAdSlot slot = nativeSlot;
        if (slot == null || !slot.isLoaded()) {
            load(activity);
            return null;
        }
        nativeSlot = null;
        slot.activity = activity;
        slot.placement = placement;
        slot.show(container, placement, false);
        load(activity);
        return slot;
    }

    public static NativeAdSlot loadBanner(Activity activity, ViewGroup container, String placement) {
        return loadNativeAd(activity, container, placement);
    }

    public static NativeAdSlot loadAd(Activity activity, ViewGroup container, String placement) {
        return loadNativeAd(activity, container, placement);
    }

    public static NativeAdSlot createController(Activity activity, ViewGroup container, String placement) {
        return loadNativeAd(activity, container, placement);
    }

    public static NativeAdSlot createSlot(Activity activity, ViewGroup container, String placement) {
        return loadNativeAd(activity, container, placement);
    }

    public static NativeAdSlot showNative(Activity activity, ViewGroup container, String placement) {
        return loadNativeAd(activity, container, placement);
    }

    // Off-screen native ads may be dropped and loaded again.
    public static boolean isRefreshEnabled() {
        return true;
    }

    // How often the app has been launched (fn_glb/k_r_l_t, raised by SplashActivity).
    public static long getLaunchCount(Context context) {
        return Prefs.get(context, "fn_glb", "k_r_l_t", 0L);
    }

    public static long getOpenCount(Context context) {
        return getLaunchCount(context);
    }
}
