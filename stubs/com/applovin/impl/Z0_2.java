// Stand-in for an AppLovin SDK helper (shrunk name): adds four values to a collection, sets an icon.
package com.applovin.impl;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Collections;

public final class Z0_2 {
    public static void A(Collection<String> collection, String a, String b, String c, String d) {
        Collections.addAll(collection, a, b, c, d);
    }

    // Sets a drawable on an image view of the fragment (the reading tab's themed icons).
    public static void C(Fragment fragment, int drawable, ImageView view) {
        view.setImageResource(drawable);
    }
}
