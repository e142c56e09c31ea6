// Stand-in for Play Billing's internal logger (shrunk name).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zze {
    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
