// Stand-in for WorkManager's DelayedWorkTracker: hands delayed work to its scheduler.
package tasks;

import workmodel.WorkSpec;

public class WorkDelayTracker {
    public static final String TAG = "DelayedWorkTracker";
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(WorkSpec workSpec);
    }
}
