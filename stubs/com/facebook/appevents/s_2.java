// Stand-in for Facebook app events' per-app event list (shrunk name).
package com.facebook.appevents;

import java.util.ArrayList;

public final class s_2 extends ArrayList<e_2> {
    public void a(e_2 event) {
        add(event);
    }
}
