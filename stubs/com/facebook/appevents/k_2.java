// Stand-in for Facebook app events' flush behaviour (shrunk name).
package com.facebook.appevents;

public enum k_2 {
    AUTO, EXPLICIT_ONLY
}
