package tasks;

import android.os.Handler;
import android.os.HandlerThread;

// The start's background queue: the steps MainApplication posts run in turn off the UI thread.
public final class TaskQueue {
    public static final Handler queue;

    static {
        HandlerThread thread = new HandlerThread("TaskQueue");
        thread.start();
        queue = new Handler(thread.getLooper());
    }
}
