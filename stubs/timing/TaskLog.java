// Stands in for OkHttp's TaskLogger: logs a task's progress and formats durations.
package timing;

import scheduler.TaskScheduler;

public class TaskLog {
    public static void log(Object task, Object queue, String message) {
        TaskScheduler.logger.fine(queue + " " + task + ": " + message);
    }

    public static String formatDuration(long nanos) {
        return nanos / 1000000L + " ms";
    }
}
