// Stands in for a library's one-shot completion signal (TaskRunnable kind 1): complete keeps the
// value and wakes whoever waits.
package signals;

public class Signal {
    public Object value;
    public boolean completed;

    public synchronized void complete(Object value) {
        this.value = value;
        completed = true;
        notifyAll();
    }
}
