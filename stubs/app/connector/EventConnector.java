// Stand-in for Firebase's AnalyticsConnector: logs an event from an origin.
package app.connector;

import android.os.Bundle;

public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}
