// Stand-in for the Facebook SDK's access-token manager (shrunk name): c is the current token,
// d is set while a refresh runs.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 {
    public static final Holder f = new Holder();
    static final d_2 instance = new d_2();
    public AccessToken c;
    public final AtomicBoolean d = new AtomicBoolean();

    public void c(AccessToken token, boolean save) {
        c = token;
    }

    public static final class Holder {
        public d_2 getInstance() {
            return instance;
        }
    }

    // What a token refresh answered.
    public static final class RefreshResult {
        public String accessToken;
        public int expiresAt;
        public int expiresIn;
        public Long dataAccessExpirationTime;
        public String graphDomain;
    }
}
