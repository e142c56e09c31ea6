/*
 * Native ad implementation on the Google SDK. load builds an AdLoader whose native handler and
 * listener relay both report back to this slot, and requests an ad with top-right AdChoices and
 * multiple images. show inflates one of four layouts chosen from loadState and binds headline,
 * body, call to action, icon and media from the stored NativeAd. It then swaps the view into the
 * container and fires the one-shot shown callback. show dereferences nativeAd without a check, so
 * it must already be set.
 */
package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.ConfigHolder;

public final class NativeAdController extends NativeAdSlot {
    /**
     * Not assigned in this class; isLoaded and show both read it.
     */
    public NativeAd nativeAd;

    @Override
    public void destroy() {
        // destroy releases the SDK ad but keeps the reference, so isLoaded still returns true
        // afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void load(Activity act) {

        // Both the loaded handler and the listener relay receive this slot, so load results and ad
        // events flow back into it.
        AdLoader adLoader = new AdLoader.Builder(act, adUnitId).forNativeAd(new NativeAdLoadedHandler(this, 0))
                .withAdListener(new AdListenerRelay(this, 1))
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setRequestMultipleImages(true).build())
                .build();
        adLoader.loadAd(AdRequestFactory.create(3));
    }

    @Override
    public boolean isLoaded() {
        return nativeAd != null;
    }

    @Override
    public void show(ViewGroup viewGroup, String paramName, boolean z) {
        NativeAd ad = nativeAd;
        // The paid-event listener is attached on each show, so revenue is tagged with the
        // placement name passed to this call.
        ad.setOnPaidEventListener(new PaidEventListener(0, this, paramName));
        int layoutRes;
        // ordinal 1 selects the small layout, 2 full, 3 medium_lt, and any other value, including
        // 0, the plain medium layout.
        switch (ConfigHolder.ordinal(loadState)) {
            case 1:
                layoutRes = R.layout.ad_unified_small;
                break;
            case 2:
                layoutRes = R.layout.ad_unified_full;
                break;
            case 3:
                layoutRes = R.layout.ad_unified_medium_lt;
                break;
            default:
                layoutRes = R.layout.ad_unified_medium;
                break;
        }
        // Inflated without attaching, so the view is added only after binding and after the old
        // content is removed.
        NativeAdView nativeView = (NativeAdView) LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        // Registering each asset view with the NativeAdView lets the SDK track clicks on it; every
        // chosen layout must contain these ids.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setHeadlineView(nativeView.findViewById(R.id.ad_headline));
        nativeView.setBodyView(nativeView.findViewById(R.id.ad_body));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        nativeView.setIconView(nativeView.findViewById(R.id.ad_app_icon));
        ((TextView) nativeView.getHeadlineView()).setText(ad.getHeadline());
        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        // A missing body is hidden with GONE, so the layout leaves no empty space for it.
        if (ad.getBody() == null) {
            nativeView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);

            // For interstitial and exit-dialog load types the text goes into a separate
            // ad_call_to_action1 view, and the registered view is only made visible; other types
            // write the text into the registered view, cast as a Button.
            if (loadState == AdController.LOAD_TYPE_INTERSTITIAL || loadState == AdController.LOAD_TYPE_EXIT_DIALOG) {
                ((TextView) nativeView.findViewById(R.id.ad_call_to_action1)).setText(ad.getCallToAction());
            } else {
                ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
            }
        }
        if (ad.getIcon() == null) {
            nativeView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs after every asset is bound, so the SDK registers views that are already
        // populated.
        nativeView.setNativeAd(ad);
        viewGroup.removeAllViews();
        viewGroup.addView(nativeView);
        viewGroup.setVisibility(View.VISIBLE);

        AdController owner = (AdController) loadHolder.target;
        String adNetwork = owner.networkName;
        PayloadCallback shownCallback = owner.onShown;
        if (shownCallback != null) {
            shownCallback.onShown(owner.activity, adNetwork, owner.placement);
            owner.onShown = null;
        }

        // Leave only the call-to-action clickable
        if (z) {
            // Each view is null-checked because a layout may lack one of the registered asset ids.
            View bodyView = nativeView.getBodyView();
            if (bodyView != null) {
                bodyView.setClickable(false);
            }
            View iconView = nativeView.getIconView();
            if (iconView != null) {
                iconView.setClickable(false);
            }
            View headlineView = nativeView.getHeadlineView();
            if (headlineView != null) {
                headlineView.setClickable(false);
            }
            View mediaView = nativeView.getMediaView();
            if (mediaView != null) {
                mediaView.setClickable(false);
            }
        }
    }
}
