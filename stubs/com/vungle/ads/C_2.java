// Stand-in for a Vungle SDK ad listener relay (shrunk name): b logs an error of D_2.
package com.vungle.ads;

import android.util.Log;

public final class C_2 {
    public static void b(D_2 target, m1_2 error) {
        Log.w("Vungle", target + ": " + (error == null ? null : error.message));
    }
}
