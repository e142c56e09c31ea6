// Stand-in for the Vungle SDK's ad loader callback (shrunk name): a takes the result of a load.
package com.vungle.ads.internal;

import android.util.Log;

import com.vungle.ads.E_2;

import adresult.AdResult;

public final class s0_2 {
    public static void a(E_2 request, AdResult result) {
        Log.i("Vungle", request + ": " + result);
    }
}
