// Stand-in for a library's running-task counter: finish() marks one task done.
package callbacks;

public class TaskTracker {
    public int running;

    public synchronized void finish() {
        running--;
    }
}
