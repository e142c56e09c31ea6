package results;

// A one-time result: deliver keeps it and wakes whoever waits for it.
public final class ResultHolder {
    public Object result;
    public boolean delivered;

    public final synchronized void deliver(Object result) {
        this.result = result;
        delivered = true;
        notifyAll();
    }
}
