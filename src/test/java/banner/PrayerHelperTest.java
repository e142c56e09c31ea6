/*
 * Checks that PrayerHelper.attach chooses the banner from the remote Key_Mediation_Id. By default
 * it returns an AdMobBannerSlot that places an AdView with the remote AdMob unit id. With the
 * value 1 it returns a MaxBannerAdController that places a MaxAdView. Each banner view is added as
 * the box's first child.
 */
package banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.gms.ads.AdView;

import ads.AdMobBannerSlot;
import ads.MaxBannerAdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PrayerHelperTest {

    @Test
    public void theBannerComesFromTheMediationInUse() {
        // setup() takes the activity through create, start and resume so the box is attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        assertTrue(PrayerHelper.attach(activity, box, "BB_Q") instanceof AdMobBannerSlot);
        // Idling the main looper runs the posted work that fills the AdView with its single child.
        shadowOf(Looper.getMainLooper()).idle();
        AdView admob = (AdView) box.getChildAt(0);
        assertEquals(PrefRemoteConfig.getAdMobBADUnit(activity), admob.getAdUnitId());
        assertEquals(1, admob.getChildCount());

        // The box is emptied so the MAX view becomes child 0.
        box.removeAllViews();
        PrefRemoteConfig.setIntRemotePref(activity, PrefRemoteConfig.Key_Mediation_Id, 1);
        assertTrue(PrayerHelper.attach(activity, box, "BB_Q") instanceof MaxBannerAdController);
        MaxAdView max = (MaxAdView) box.getChildAt(0);
        // The MAX banner loads on the first layout pass.
        assertEquals(0, max.getChildCount());
        // Idling runs the pending layout pass, which triggers the MAX load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, max.getChildCount());
    }
}
