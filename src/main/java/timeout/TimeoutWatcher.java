package timeout;

import android.app.Activity;

import java.util.concurrent.Future;

// Waits for an ad on a screen; when the wait is over the pending load is dropped and the listener told.
public final class TimeoutWatcher {
    public interface Listener {
        void onTimeout();
    }

    public static Future<?> pendingFuture;
    public final Activity activity;
    public final Listener listener;

    public TimeoutWatcher(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
