// Stand-in for the Facebook core SDK's user settings manager (shrunk name): the auto-init (d),
// auto-log (e) and advertiser-id (f) settings, kept in memory.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class B_2 {
    public static final B_2 a = new B_2();
    public static final AtomicBoolean b = new AtomicBoolean();
    public static final Setting d = new Setting();
    public static final Setting e = new Setting();
    public static final Setting f = new Setting();

    public static final class Setting {
        public Boolean f;
        public long c;
    }

    // Writes a setting to the cache (here: it stays in memory).
    public final void j(Setting setting) {
    }

    public final void d() {
        b.set(true);
    }

    // Whether events may be logged automatically (the auto-log setting, on unless turned off).
    public static boolean b() {
        return e.f == null || e.f;
    }
}
