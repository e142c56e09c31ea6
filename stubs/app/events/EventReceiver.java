// Stand-in for Crashlytics' analytics event logger: logs a Crashlytics event with its parameters.
package app.events;

import android.os.Bundle;

public interface EventReceiver {
    void logAdEvent(Bundle params);
}
