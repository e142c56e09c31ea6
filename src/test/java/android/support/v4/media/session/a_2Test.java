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
public class a_2Test {

    @Test
    public void withoutALoadedAdTheScreenGoesOnAndALoadStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a_2.a = null;
        List<String> calls = new ArrayList<>();
        // Nothing loaded: the screen goes on without a reward, and a load starts.
        a_2.s(activity, "R_Q_T", () -> calls.add("reward"), () -> calls.add("closed"), () -> calls.add("shown"));
        assertEquals(Arrays.asList("closed"), calls);
        assertFalse(a_2.h(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a_2.h(activity));
    }
}
