// Stand-in for Google Mobile Ads: native ad request options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public int adChoicesPlacement;
    public boolean requestMultipleImages;

    public static final class Builder {
        final NativeAdOptions options = new NativeAdOptions();

        public Builder setAdChoicesPlacement(int placement) {
            options.adChoicesPlacement = placement;
            return this;
        }

        public Builder setRequestMultipleImages(boolean multiple) {
            options.requestMultipleImages = multiple;
            return this;
        }

        /**
         * Returns the same shared object each time, so later setter calls still change it; the
         * library builds a new object.
         */
        public NativeAdOptions build() {
            return options;
        }
    }
}
