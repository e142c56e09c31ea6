// Stand-in for a Vungle SDK internal listener relay (shrunk name): e logs an error of y_2.
package com.vungle.ads.internal;

import android.util.Log;

import com.vungle.ads.m1_2;

public final class x_2 {
    public static void e(y_2 target, m1_2 error) {
        Log.w("Vungle", target + ": " + (error == null ? null : error.message));
    }
}
