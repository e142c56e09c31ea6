package result;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.AdController;
import ads.NativeAdHost;

// The result page's card list: the widget offered, the ad slot, and the switch that lets the ad load.
public final class CardHolder {
    public String widgetKey;
    public LinearLayout container;
    public Activity activity;
    public boolean adEnabled;
    public ViewGroup adContainer;
    public AdController nativeAd;

    // The cards appear and the native ad below them may load.
    public final void showCards() {
        container.setVisibility(View.VISIBLE);
        adEnabled = true;
        ((NativeAdHost) activity).loadNativeAd();
    }
}
