/*
 * Exercises two things: falling back through the remote list of interstitial units when loads
 * fail, and the milestone events logged for each shown interstitial. Setup clears the shared
 * interstitial slot before the screen opens and clears the event list after startup work has run,
 * so only the test body's events are counted. failCurrentLoad feeds a no-fill error into a
 * callback built on whatever slot the helper holds at that moment.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.gms.ads.LoadAdError;

import java.util.Collections;

import adshow.AdShowHelper;
import analytics.AnalyticsLogger;
import prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AdEventTaskTest {
    Activity activity;

    @Before
    public void openScreen() {
        AdShowHelper.interstitial = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AnalyticsLogger.events.clear();
    }

    void failCurrentLoad() {
        // The slot is read again after each call because a failure may replace it with a new slot
        // for the next unit.
        new InterstitialLoadCallback(AdShowHelper.interstitial, 0).onAdFailedToLoad(new LoadAdError(3, "No fill", "test"));
    }

    @Test
    public void aFailedLoadTriesTheNextUnitUntilTheLastOne() {
        // Traced with three units: the load starts on unit 1, each failure moves one step to units
        // 2 and 3, and the third failure makes no new slot.
        PrefRemoteConfig.setStringRemotePref(activity, PrefRemoteConfig.Key_AdMob_IAD_Unit_Array, "unit-00001,unit-00002,unit-00003");
        // A load that succeeded starts the rotation over.
        AdShowHelper.load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Resetting the filled slot lets the following load issue a fresh request instead of
        // keeping the loaded ad.
        AdShowHelper.interstitial.reset();
        AdShowHelper.load(activity);
        assertEquals("unit-00001", AdShowHelper.interstitial.adUnitId);
        failCurrentLoad();
        assertEquals("unit-00002", AdShowHelper.interstitial.adUnitId);
        failCurrentLoad();
        assertEquals("unit-00003", AdShowHelper.interstitial.adUnitId);
        InterstitialSlot last = AdShowHelper.interstitial;
        failCurrentLoad();
        // After the last unit fails, the helper keeps the same slot object rather than creating
        // another.
        assertSame(last, AdShowHelper.interstitial);
        // Each of the three failures, one per unit, logs the failure event exactly once.
        assertEquals(3, Collections.frequency(AnalyticsLogger.events, "II_R_F"));
        // The next load goes round to the first unit.
        AdShowHelper.load(activity);
        assertEquals("unit-00001", AdShowHelper.interstitial.adUnitId);
    }

    @Test
    public void shownInterstitialsMarkTheirMilestones() {
        // The test runs with this stored boolean on, and the expected counts below hold for that
        // state.
        Prefs.put(activity, "FILE_NAME_APP", "KEY_NAME_MT_USER", true, false);
        for (int i = 0; i < 3; i++) {
            // Each task logs one shown interstitial, so three tasks take the stored count from 0
            // to 3.
            new AdEventTask(activity, 2).logAdEvent("AdMob");
        }
        assertEquals(3, (int) Prefs.get(activity, "fl_it_nm", "ky_al_it_nm", 0));
        assertEquals(3, Collections.frequency(AnalyticsLogger.events, "II_S"));
        // Milestone events fire for the first and third shows but not the second, and the third
        // also logs a second kind of milestone.
        assertTrue(AnalyticsLogger.events.contains("II_AP_1"));
        assertFalse(AnalyticsLogger.events.contains("II_AP_2"));
        assertTrue(AnalyticsLogger.events.contains("II_AP_3"));
        assertTrue(AnalyticsLogger.events.contains("II_MP_3"));
    }
}
