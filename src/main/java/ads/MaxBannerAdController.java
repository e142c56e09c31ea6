/*
 * Banner implementation on AppLovin MAX. load creates an ad view for the remotely configured unit
 * and adds it to the container at full width and 50 dp height. It also wires click, show, failure
 * and load events plus revenue reporting, then defers the actual request to the container's next
 * global layout through LayoutListener mode 0. destroy tears the view down and drops the
 * reference.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.code.bibleproject.remote.PrefRemoteConfig;

import app.adapters.CallbackAdapter;

public final class MaxBannerAdController extends BannerAd {
    public MaxAdView adView;
    /**
     * Set by LayoutListener when the request starts and never reset in this class, so each
     * controller requests once.
     */
    public boolean loading;

    @Override
    public void destroy() {
        MaxAdView ad = adView;
        if (ad != null) {
            ad.destroy();
            // Nulling the reference makes a repeated destroy skip the SDK call.
            adView = null;
        }
    }

    @Override
    public BannerAd load(Activity activity, ViewGroup viewGroup) {
        adView = new MaxAdView(PrefRemoteConfig.getMaxBADUnit(activity), activity);
        // Converts 50 dp to pixels; at density 2.75 this gives 137.5, which rounds to 138.
        float dP = 50 * activity.getResources().getDisplayMetrics().density;
        // -1 is MATCH_PARENT, so the banner spans the container's width.
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, Math.round(dP)));
        viewGroup.addView(adView);
        adView.setListener(new BannerListener(this));
        adView.setRevenueListener(new CallbackAdapter(this,3));
        ViewTreeObserver vto = viewGroup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutListener(this, 0));
        return this;
    }
}
