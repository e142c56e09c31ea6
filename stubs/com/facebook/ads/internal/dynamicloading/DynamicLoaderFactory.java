// Stand-in for the Audience Network's dynamic loader: makes the MediaView implementation.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaView.Api createMediaViewApi() {
        return new MediaView.Api();
    }
}
