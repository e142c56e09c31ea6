package banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.code.bibleproject.remote.PrefRemoteConfig;

import ads.AdMobBannerSlot;
import ads.BannerAd;
import ads.MaxBannerAdController;

// Loads a banner into the container, from AdMob or MAX as the remote mediation choice says.
public class PrayerHelper {

    public static BannerAd attach(Activity activity, ViewGroup container, String placement) {
        BannerAd banner = PrefRemoteConfig.getMediationId(activity) == 0 ? new AdMobBannerSlot() : new MaxBannerAdController();
        return banner.load(activity, container);
    }
}
