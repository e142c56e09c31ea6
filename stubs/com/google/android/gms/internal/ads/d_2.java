// Stand-in for a collection and bundle helper of the Google Mobile Ads SDK (shrunk name d_2).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.List;

public final class d_2 {
    // A bundle holding one string entry.
    public static Bundle d(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // The element at index, or null past the end.
    public static Object g(int index, List list) {
        return index < list.size() ? list.get(index) : null;
    }
}
