/*
 * Loads an AdMob banner into a given container and wires up its events: load builds the AdView,
 * attaches it, and registers AdListenerRelay kind 0 and a paid-event handler before requesting an
 * ad, while destroy tears the view down.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.versioning.DelegateHolder;

public final class AdMobBannerSlot extends BannerAd {

    public com.google.android.gms.ads.AdView adView;
    public String mediationName;

    @Override
    public final BannerAd load(Activity activity, ViewGroup viewGroup) {
        // Each call creates and stores a new AdView, and destroy acts only on the one currently
        // stored.
        AdView adView = new AdView(activity);
        this.adView = adView;
        adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(PrefRemoteConfig.getAdMobBADUnit(activity));
        viewGroup.addView(this.adView);
        // Both handlers are set before loadAd, so events from this request reach them. Relay kind
        // 0 routes the events back to this slot.
        this.adView.setAdListener(new AdListenerRelay(this, 0));
        this.adView.setOnPaidEventListener(new DelegateHolder(this, 2));
        this.adView.loadAd(AdRequestFactory.create(2));
        return this;
    }

    @Override
    public final void destroy() {
        AdView adView = this.adView;
        // A second call finds adView null and does nothing. Exceptions from AdView.destroy are
        // swallowed, so the fields are still cleared.
        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception ignored) {
            }
            this.mediationName = "";
            this.adView = null;
        }
    }
}
