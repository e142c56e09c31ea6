// Stand-in for the Audience Network's MediaView: a frame that holds the media part of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public Api mMediaViewApi;
    public final Params mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new Params(context);
    }

    public void attachAdComponentViewApi(Api api) {
        mAdComponentViewApi = api;
    }

    public static final class Params {
        final Context context;

        Params(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    // The view's implementation; the stand-in shows no media.
    public static class Api {
        public void initialize(Params params, MediaView view) {
        }
    }
}
