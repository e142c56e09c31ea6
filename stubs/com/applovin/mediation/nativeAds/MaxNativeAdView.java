// Stand-in for AppLovin MAX: a native ad view built from the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public TextView getTitleTextView() {
        return findViewById(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return findViewById(binder.bodyTextViewId);
    }

    public ImageView getIconImageView() {
        return findViewById(binder.iconImageViewId);
    }

    public ViewGroup getMediaContentViewGroup() {
        return findViewById(binder.mediaContentViewGroupId);
    }
}
