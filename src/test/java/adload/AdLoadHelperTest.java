/*
 * Checks that a verse-share screen which asks for a native ad before one is cached still ends up
 * showing one, and that the helper then caches a further ad for the next request. The screen's
 * request is only filled once the main looper runs its pending work.
 */
package adload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.VerseShareActivity;
import com.code.bibleproject.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AdLoadHelperTest {

    @Test
    public void aScreenThatAskedTooEarlyGetsTheNativeAdOnceLoaded() {
        // With the shared slot empty, the screen's request finds no ready ad and has to wait for
        // the load to finish.
        AdLoadHelper.nativeSlot = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerseShareActivity.class)
                .putExtra("RECOMMEND_BOOK", 43).putExtra("RECOMMEND_CHAPTER", 3).putExtra("RECOMMEND_VERSE", 16);
        VerseShareActivity screen = Robolectric.buildActivity(VerseShareActivity.class, intent).setup().get();
        // Running the queued main-looper messages lets the pending load complete and be handed to
        // the waiting screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.nativeAd);
        assertEquals("N_VS_SH", screen.nativeAd.placement);
        // A single child in the container shows the ad view was attached once, not once per
        // delivery.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildCount());
        // The next one is loaded ahead for the next slot.
        assertNotNull(AdLoadHelper.nativeSlot);
        assertNotSame(screen.nativeAd, AdLoadHelper.nativeSlot);
    }
}
