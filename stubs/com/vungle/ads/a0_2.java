// Stand-in for a Vungle SDK ad listener relay (shrunk name): c logs an error of i0_2.
package com.vungle.ads;

import android.util.Log;

public final class a0_2 {
    public static void c(i0_2 target, m1_2 error) {
        Log.w("Vungle", target + ": " + (error == null ? null : error.message));
    }
}
