/*
 * Walks one interstitial through the show helper: a request with nothing loaded, a request once an
 * ad is loaded, and requests after the ad is spent or while the screen is finishing. Each request
 * passes a shown and a closed callback that append to a list, so the list's order shows whether
 * the ad appeared before the screen went on.
 */
package adshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AdShowHelperTest {

    @Test
    public void showsTheLoadedInterstitialUnderItsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowHelper.interstitial = null;
        List<String> calls = new ArrayList<>();
        // Nothing loaded: the screen goes on at once, and a load starts.
        AdShowHelper.show(activity, "I_B_S", () -> calls.add("shown"), () -> calls.add("closed"));
        // Only the closed callback has run, and it ran synchronously before the looper was idled.
        assertEquals(Arrays.asList("closed"), calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdShowHelper.interstitial.isReady());

        calls.clear();
        AnalyticsLogger.events.clear();
        // Once an ad is ready, the shown callback runs before the closed one, and the helper
        // records the request's tag as its placement.
        AdShowHelper.show(activity, "I_ST_NT", () -> calls.add("shown"), () -> calls.add("closed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("shown", "closed"), calls);
        assertEquals("I_ST_NT", AdShowHelper.placement);
        assertTrue(AnalyticsLogger.events.contains("II_S"));

        // The ad is spent; a screen that is finishing gets no ad either.
        calls.clear();
        AdShowHelper.show(activity, "I_C_S", () -> calls.add("shown"), () -> calls.add("closed"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.finish();
        // The second call in this block hits a finishing activity; both calls therefore append
        // only "closed".
        AdShowHelper.show(activity, "I_C_S", () -> calls.add("shown"), () -> calls.add("closed"));
        assertEquals(Arrays.asList("closed", "closed"), calls);
        // The slot is ready again because a replacement load ran after the ad was spent.
        assertTrue(AdShowHelper.interstitial.isReady());
    }
}
