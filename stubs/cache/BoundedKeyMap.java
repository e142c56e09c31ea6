// Stand-in for Crashlytics' custom-keys map: at most maxEntries keys.
package cache;

import java.util.HashMap;
import java.util.Map;

public class BoundedKeyMap {
    public final int maxEntries;
    public final Map<String, String> entries = new HashMap<>();

    public BoundedKeyMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
