// Stand-in for the Facebook SDK's token-refresh state (shrunk name): the answer a, the old token b,
// whether the permissions call succeeded c, the permission sets d-f and the manager g.
package com.facebook;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public final d_2.RefreshResult a = new d_2.RefreshResult();
    public AccessToken b;
    public final AtomicBoolean c = new AtomicBoolean();
    public final Set<String> d = new HashSet<>();
    public final Set<String> e = new HashSet<>();
    public final Set<String> f = new HashSet<>();
    public d_2 g;
}
