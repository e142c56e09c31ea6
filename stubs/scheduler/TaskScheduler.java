// Stands in for OkHttp's TaskRunner: a queue of tasks that its worker runnable (TaskRunnable
// kind 4) takes and runs.
package scheduler;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public final ArrayDeque<Task> tasks = new ArrayDeque<>();
    public final Backend backend = new Backend();

    // The next task, or null when none is left.
    public Task awaitNext() {
        return tasks.poll();
    }

    public static void runTask(TaskScheduler scheduler, Task task) {
        task.body.run();
    }

    public static class Task {
        public Object queue;
        public Runnable body;
    }

    // Runs the workers: target is its ThreadPoolExecutor.
    public static class Backend {
        public Object target;
    }
}
