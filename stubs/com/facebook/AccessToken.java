// Stand-in for the Facebook SDK's access token (fields under their shrunk names).
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    public final String g;
    public final String j;
    public final String k;
    public final Set<String> c;
    public final Set<String> d;
    public final Set<String> f;
    public final Object h;
    public final Date b;
    public final Date lastRefresh;
    public final Date l;
    public final String m_3;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, Object source,
            Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        g = token;
        j = applicationId;
        k = userId;
        // A null permission collection throws here, while the Facebook SDK takes it as empty;
        // these sets also stay modifiable.
        c = new HashSet<>(permissions);
        d = new HashSet<>(declinedPermissions);
        f = new HashSet<>(expiredPermissions);
        h = source;
        b = expires;
        this.lastRefresh = lastRefresh;
        l = dataAccessExpiration;
        m_3 = graphDomain;
    }
}
