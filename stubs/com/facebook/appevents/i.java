// Stand-in for Facebook app events' queue (shrunk name): the store a, its scheduler b, the pending
// timed flush c and its task d; a flush logs the events and drops them.
package com.facebook.appevents;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class i {
    public static final Store a = new Store();
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> c;
    public static final Runnable d = () -> d(o_2.TIMER);

    public static void d(o_2 reason) {
        synchronized (a) {
            Log.i("AppEvents", "flush (" + reason + "): " + a.events);
            a.events.clear();
        }
        c = null;
    }

    public static final class Store {
        final Map<b_2, s_2> events = new HashMap<>();

        public s_2 d(b_2 accessTokenAppId) {
            s_2 list = events.get(accessTokenAppId);
            if (list == null) events.put(accessTokenAppId, list = new s_2());
            return list;
        }

        public synchronized int c() {
            int count = 0;
            for (s_2 list : events.values()) count += list.size();
            return count;
        }
    }
}
