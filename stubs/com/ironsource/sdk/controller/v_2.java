// Stand-in for the IronSource SDK's web controller (shrunk name): i and r_2.a take a message from
// its web view; there is no web view here, so messages are logged.
package com.ironsource.sdk.controller;

import android.util.Log;

public final class v_2 {
    public static void i(v_2 controller, String message) {
        Log.i("IronSource", message);
    }

    public static final class r_2 {
        public static void a(r_2 bridge, String message) {
            Log.i("IronSource", message);
        }
    }
}
