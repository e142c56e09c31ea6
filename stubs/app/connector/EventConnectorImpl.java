// Stand-in for Firebase's AnalyticsConnectorImpl: measurement receives the events; by default it logs them.
package app.connector;

import android.os.Bundle;
import android.util.Log;

public class EventConnectorImpl implements EventConnector {
    public EventConnector measurement = this;

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("AnalyticsConnector", origin + " " + name + " " + params);
    }
}
