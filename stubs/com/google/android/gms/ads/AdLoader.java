// Stand-in for Google Mobile Ads: loads one native ad after a main-looper post.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    final NativeAd.OnNativeAdLoadedListener loadedListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        loadedListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loadedListener.onNativeAdLoaded(new NativeAd()));
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener loadedListener;

        public Builder(android.content.Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        /**
         * Unlike Google Mobile Ads, this stub drops the listener, and every load succeeds, so no
         * failure reaches anyone.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loadedListener);
        }
    }
}
