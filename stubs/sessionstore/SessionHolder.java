// Stand-in for Firebase sessions' holder of the session store and its settings.
package sessionstore;

import settings.SessionConfig;

public class SessionHolder {
    public final SessionStore store;
    public final SessionConfig config;

    public SessionHolder(SessionStore store, SessionConfig config) {
        this.store = store;
        this.config = config;
    }
}
