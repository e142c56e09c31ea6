// Stand-in for Firebase sessions' session data store.
package sessionstore;

public class SessionStore {
}
