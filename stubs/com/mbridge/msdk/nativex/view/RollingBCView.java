// Stand-in for Mintegral's rolling banner pager.
package com.mbridge.msdk.nativex.view;

import android.content.Context;

import androidx.viewpager.widget.j_2;

public class RollingBCView extends j_2 {
    public RollingBCView(Context context) {
        super(context);
    }
}
