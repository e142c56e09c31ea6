// Stand-in for the Vungle SDK's base ad (shrunk name).
package com.vungle.ads;

import android.util.Log;

public class z_2 {
    // An error of the ad: there is nothing to retry here, so it is logged.
    public static void a(z_2 ad, m1_2 error) {
        Log.w("Vungle", ad + ": " + (error == null ? null : error.message));
    }
}
