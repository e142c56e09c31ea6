package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// The app's shared background runner for delayed and repeated tasks; tasks that touch views hop
// to the UI thread themselves.
public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();
    public static final TaskExecutor executor = instance;

    public final ExecutorService scheduler = Executors.newScheduledThreadPool(2);

    public final ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return ((ScheduledExecutorService) scheduler).schedule(task, delay, unit);
    }

    public final ScheduledFuture<?> repeat(Runnable task, long periodMillis) {
        return ((ScheduledExecutorService) scheduler).scheduleAtFixedRate(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
