/*
 * Checks the rewarded gate when no ad is cached. The close callback runs at once while the reward
 * and shown callbacks never run, and a load starts that makes the ad ready once the main looper
 * drains.
 */
package android.support.v4.media.session;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppGateTest {

    @Test
    public void withoutALoadedAdTheScreenGoesOnAndALoadStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppGate.rewardedAd = null;
        List<String> calls = new ArrayList<>();
        // Nothing loaded: the screen goes on without a reward, and a load starts.
        AppGate.showRewarded(activity, "R_Q_T", () -> calls.add("reward"), () -> calls.add("closed"), () -> calls.add("shown"));
        assertEquals(Arrays.asList("closed"), calls);
        // Right after the call the ad is not yet ready, so the load finishes only through queued
        // looper work.
        assertFalse(AppGate.isRewardedReady(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppGate.isRewardedReady(activity));
    }
}
