/*
 * Native ad implementation on AppLovin MAX. load creates a loader whose NativeAdListener stores
 * the loaded MaxAd and updates the controller reached through loadHolder. show then renders that
 * ad into a binder-built view, replaces the container's content and fires the one-shot shown
 * callback. show uses loader and ad directly, so a load must have completed first. destroy
 * releases the ad and the loader.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.code.bibleproject.R;

import config.ConfigHolder;
import revenue.AdRevenueRelay;

public final class MaxNativeAdController extends NativeAdSlot {
    public MaxAd ad;
    /**
     * Kept after show so destroy can release the rendered ad through the same loader.
     */
    public MaxNativeAdLoader loader;

    @Override
    public void destroy() {
        if (loader != null) {
            // The ad is released through the loader before the loader itself is destroyed.
            loader.destroy(ad);
            loader.destroy();
        }
        loader = null;
    }

    @Override
    public void load(Activity activity) {
        loader = new MaxNativeAdLoader(adUnitId, activity);
        loader.setNativeAdListener(new NativeAdListener(this));
        loader.loadAd();
    }

    @Override
    public void show(ViewGroup adContainer, String slotId, boolean disableClick) {
        // The revenue listener is set at show time, so each revenue report carries the slot id of
        // this display.
        loader.setRevenueListener(new AdRevenueRelay(5, this, slotId));

        Context context = adContainer.getContext();
        // When ConfigHolder.ordinal(loadState) is 1 the ad_native_small_lt layout is used; every
        // other value uses ad_native_small.
        int layoutRes = ConfigHolder.ordinal(loadState) == 1 ?
                R.layout.ad_native_small_lt : R.layout.ad_native_small;

        // The binder maps the title, body, icon, media, options and call-to-action slots to view
        // ids that both layouts must contain.
        MaxNativeAdViewBinder adViewBinder = new MaxNativeAdViewBinder
                .Builder(layoutRes)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(adViewBinder, context);

        loader.render(nativeAdView, ad);
        // Clearing the container first leaves the new ad as its only child, even if show is called
        // again.
        adContainer.removeAllViews();
        adContainer.addView(nativeAdView);
        adContainer.setVisibility(View.VISIBLE);

        AdController owner = (AdController) loadHolder.target;
        String adNetwork = owner.networkName;
        PayloadCallback shownCallback = owner.onShown;
        if (shownCallback != null) {
            shownCallback.onShown(owner.activity, adNetwork, owner.placement);
            // Clearing onShown makes the impression callback fire once per assignment.
            owner.onShown = null;
        }

        // When disableClick is set, only the call-to-action and options views remain clickable.
        if (disableClick) {
            nativeAdView.getBodyTextView().setClickable(false);
            nativeAdView.getIconImageView().setClickable(false);
            nativeAdView.getTitleTextView().setClickable(false);
            nativeAdView.getMediaContentViewGroup().setClickable(false);
        }
    }

    @Override
    public boolean isLoaded() {
        // True once the listener has stored a MaxAd; this class never clears ad, not even in
        // destroy.
        return this.ad != null;
    }
}
