// Stand-in for a Vungle SDK internal ad loader (shrunk name): a logs an error of m0_2.
package com.vungle.ads.internal;

import android.util.Log;

import com.vungle.ads.m1_2;

public final class m0_2 {
    public static void a(m0_2 target, m1_2 error) {
        Log.w("Vungle", target + ": " + (error == null ? null : error.message));
    }
}
