// Stand-in for the Facebook SDK's remote-service wrapper: there is no on-device service here, so
// events are only logged.
package ondevice;

import android.util.Log;

import java.util.List;

public final class RemoteServiceWrapper {
    public static void sendEvents(EventType type, String applicationId, List<?> events) {
        Log.i("RemoteServiceWrapper", type + " " + applicationId + ": " + events);
    }
}
