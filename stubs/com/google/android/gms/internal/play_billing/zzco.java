// Stand-in for Play Billing's internal immutable list (shrunk name): zzl() is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class zzco extends ArrayList<Object> {
    public static zzco zzl() {
        return new zzco();
    }
}
