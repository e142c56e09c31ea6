// Stand-in for AppLovin MAX: which layout and view ids a native ad is drawn into.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public int titleTextViewId;
    public int bodyTextViewId;
    public int iconImageViewId;
    public int mediaContentViewGroupId;
    public int optionsContentViewGroupId;
    public int callToActionButtonId;

    MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static class Builder {
        final MaxNativeAdViewBinder binder;

        public Builder(int layoutResourceId) {
            binder = new MaxNativeAdViewBinder(layoutResourceId);
        }

        public Builder setTitleTextViewId(int id) {
            binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            binder.bodyTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            binder.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            binder.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            binder.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            binder.callToActionButtonId = id;
            return this;
        }

        /**
         * build returns the same binder the builder keeps filling, so a setter called after build
         * changes binders already built; the AppLovin library builds a new one.
         */
        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
