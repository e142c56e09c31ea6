/*
 * Checks which ad network serves once a stored remote value selects another mediation, and that a
 * blank remote unit list produces no interstitial. A nested application subclass writes the
 * mediation id into preferences before the real startup runs, so everything set up in onCreate
 * reads it. The first test then starts the interstitial, native and rewarded loads and checks the
 * type of each once the looper drains.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.media.session.AppGate;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;

import java.util.Arrays;

import adload.AdLoadHelper;
import adshow.AdShowHelper;
import prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AdRotationTest {

    // The remote config asked for mediation 1 on an earlier run.
    public static class MaxMediationApp extends MainApplication {
        @Override
        public void onCreate() {
            // The write has to come before super.onCreate, because the rotation state is settled
            // during startup.
            Prefs.put(this, "rt_cf_f", PrefRemoteConfig.Key_Mediation_Id, 1, 0);
            super.onCreate();
        }
    }

    @Test
    @Config(application = MaxMediationApp.class)
    public void anotherMediationIdServesMax() {
        MainApplication app = MainApplication.instance;
        // With this mediation selected, rotation is off and the interstitial list mirrors the Max
        // unit array.
        assertFalse(AdRotation.enabled);
        assertEquals(Arrays.asList(PrefRemoteConfig.getMaxIADUnitArray(app)), AdRotation.interstitialAds);
        // Changing the AdMob unit list afterwards leaves the Max-based list untouched.
        PrefRemoteConfig.setStringRemotePref(app, PrefRemoteConfig.Key_AdMob_IAD_Unit_Array, "admob-inter");
        assertEquals(Arrays.asList(PrefRemoteConfig.getMaxIADUnitArray(app)), AdRotation.interstitialAds);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the three static slots makes each load below create a fresh one.
        AdShowHelper.interstitial = null;
        AdLoadHelper.nativeSlot = null;
        AppGate.rewardedAd = null;
        AdShowHelper.load(activity);
        AdLoadHelper.load(activity);
        AppGate.loadRewarded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdShowHelper.interstitial.ad instanceof MaxInterstitialAd);
        assertTrue(AdLoadHelper.nativeSlot instanceof MaxNativeAdController);
        // The rewarded ad records type 1, the same value stored as the mediation id.
        assertEquals(1, AppGate.rewardedAd.type);
    }

    @Test
    public void aBlankRemoteUnitListLoadsNoInterstitial() {
        // A list of only spaces and commas splits into blank entries, and dropping them all leaves
        // no units.
        PrefRemoteConfig.setStringRemotePref(MainApplication.instance, PrefRemoteConfig.Key_AdMob_IAD_Unit_Array, " , ");
        assertTrue(AdRotation.interstitialAds.isEmpty());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowHelper.interstitial = null;
        AdShowHelper.load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With no units, load leaves the slot null rather than creating an empty one.
        assertNull(AdShowHelper.interstitial);
    }
}
