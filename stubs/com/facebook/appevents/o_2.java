// Stand-in for Facebook app events' flush reason (shrunk name).
package com.facebook.appevents;

public enum o_2 {
    EXPLICIT, TIMER, EVENT_THRESHOLD
}
