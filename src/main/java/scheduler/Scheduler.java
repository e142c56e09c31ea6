package scheduler;

import executor.TaskExecutor;

// The quiz screen's name for the shared background runner.
public final class Scheduler {
    public static final TaskExecutor instance = TaskExecutor.instance;
}
