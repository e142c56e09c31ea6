package data;

// A value with the time it was made, so a reader can tell whether it is still fresh.
public final class TimedValue {
    public final Object value;
    public final long createdAt = System.currentTimeMillis();

    public TimedValue(Object value) {
        this.value = value;
    }
}
