// Stand-in for a library's activity binder: tells its listener about an activity.
package platform;

import android.app.Activity;

public class ActivityBinder {
    public Listener listener;

    public interface Listener {
        void onActivity(Activity activity);
    }
}
