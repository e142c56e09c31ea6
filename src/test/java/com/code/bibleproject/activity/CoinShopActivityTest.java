/*
 * Robolectric check of the coin shop's reward flow. With an ad available, tapping the header adds
 * 50 coins to the stored count at once. The shown total changes only after the empty view is
 * tapped to collect them. With AppGate.rewardedAd set to null, a tap only shows the ad_not_ready
 * toast, and neither the count nor the empty view changes.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.media.session.AppGate;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.facebook.appevents.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CoinShopActivityTest {

    @Test
    public void aWatchedAdWaitsToBeCollectedAsFiftyCoins() {
        CoinShopActivity a = Robolectric.buildActivity(CoinShopActivity.class).setup().get();
        assertEquals("0", a.coinText.getText().toString());
        a.headerView.performClick();
        // Idling the main looper lets the work queued by the tap run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, AppUtil.coinCount(a));
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());

        // Collecting hides the empty view with INVISIBLE, not GONE, and only then does coinText
        // show 50.
        a.emptyView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, a.emptyView.getVisibility());
        assertEquals("50", a.coinText.getText().toString());

        // No ad loaded: a toast, and nothing is paid.
        AppGate.rewardedAd = null;
        a.headerView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
        assertEquals(50, AppUtil.coinCount(a));
        assertEquals(View.INVISIBLE, a.emptyView.getVisibility());
    }
}
