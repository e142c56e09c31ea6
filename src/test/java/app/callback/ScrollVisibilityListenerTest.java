package app.callback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.app.MainApplication;

import adload.AdLoadHelper;
import prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h480dp")
public class ScrollVisibilityListenerTest {

    static void scroll(DailyDevotionActivity screen, int y) {
        screen.scrollView.scrollTo(0, y);
        // What the view root does on the next frame after a scroll.
        ReflectionHelpers.callInstanceMethod(screen.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void devotionAdSlotsFillWhenScrolledIntoView() {
        // The native ad is still loading while the screen opens, so its top slot stays empty.
        AdLoadHelper.nativeSlot = null;
        // Installed an hour ago: past the delays of the top and bottom slots, not the middle one's.
        Prefs.put(MainApplication.instance, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", System.currentTimeMillis() - 3600000L, 0L);
        DailyDevotionActivity screen = Robolectric.buildActivity(DailyDevotionActivity.class).setup().get();
        assertEquals(0, screen.adContainerTop.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        scroll(screen, 0);
        assertTrue(screen.topAdLoaded);
        assertEquals(1, screen.adContainerTop.getChildCount());
        assertEquals(0, screen.adContainerBot.getChildCount());
        scroll(screen, screen.scrollView.getChildAt(0).getHeight());
        assertTrue(screen.tempFlag);
        assertEquals(1, screen.adContainerBot.getChildCount());
    }
}
