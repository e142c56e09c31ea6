// Stand-in for WorkManager's ConstraintTracker: the tracked constraint state.
package trackers;

public class StateTracker {
    public Object state;
}
