package ads;

import android.content.Context;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote ad unit lists and the position reached in each. enabled means AdMob serves the ads
 * (mediation id 0), otherwise AppLovin MAX. Kinds: 3 native, 4 interstitial, 5 rewarded (1, the
 * open-ad list, has no slot here). An index is -1 until the first unit is taken and goes back to
 * -1 after a load succeeds.
 */
public final class AdRotation {
    public static boolean enabled;

    public static final List<String> nativeAds = new ArrayList<>();
    public static final List<String> interstitialAds = new ArrayList<>();
    public static final List<String> rewardedAds = new ArrayList<>();
    public static int nativeIndex = -1;
    public static int interstitialIndex = -1;
    public static int rewardedIndex = -1;

    // Total of the paid banner events recorded, in micros.
    public static long revenueMicros;

    /**
     * Fills the list of one kind from the AdMob (admob true) or MAX remote list, a comma-separated
     * string, and starts its rotation over.
     */
    public static void apply(int kind, boolean admob) {
        Context context = MainApplication.instance;
        String units;
        List<String> list;
        switch (kind) {
            case 3:
                units = admob ? PrefRemoteConfig.getAdMobNADUnitArray(context) : PrefRemoteConfig.getMaxNADUnitArray(context);
                list = nativeAds;
                nativeIndex = -1;
                break;
            case 4:
                units = admob ? PrefRemoteConfig.getAdMobIADUnitArray(context) : PrefRemoteConfig.getMaxIADUnitArray(context);
                list = interstitialAds;
                interstitialIndex = -1;
                break;
            case 5:
                units = admob ? PrefRemoteConfig.getAdMobRADUnitArray(context) : PrefRemoteConfig.getMaxRADUnitArray(context);
                list = rewardedAds;
                rewardedIndex = -1;
                break;
            default:
                return;
        }
        list.clear();
        for (String unit : units.split(",")) {
            if (!unit.trim().isEmpty()) {
                list.add(unit.trim());
            }
        }
    }

    // A changed remote list is taken only when it belongs to the network in use.
    public static void resetRotation(int kind, boolean admob) {
        if (admob == enabled) {
            apply(kind, admob);
        }
    }

    // The next unit of a kind, going round the list, or null while the list is empty.
    public static String next(int kind) {
        switch (kind) {
            case 3:
                if (nativeAds.isEmpty()) return null;
                return nativeAds.get(++nativeIndex % nativeAds.size());
            case 4:
                if (interstitialAds.isEmpty()) return null;
                return interstitialAds.get(++interstitialIndex % interstitialAds.size());
            default:
                if (rewardedAds.isEmpty()) return null;
                return rewardedAds.get(++rewardedIndex % rewardedAds.size());
        }
    }

    public static void record(ResponseInfo responseInfo, AdValue adValue) {
        revenueMicros += adValue.getValueMicros();
    }
}
