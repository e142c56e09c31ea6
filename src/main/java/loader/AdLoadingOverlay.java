package loader;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;

// Gives the screen a moment to settle, then runs the show task; the future lets it cancel the show.
public final class AdLoadingOverlay {
    public static ScheduledFuture show(Activity activity, View root, Runnable task) {
        return TaskExecutor.instance.schedule(task, 500L, TimeUnit.MILLISECONDS);
    }
}
