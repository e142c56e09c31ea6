// Stand-in for an ExoPlayer analytics listener call: an event's time, its decoder counters and its kind.
package ads;

import decoder.DecoderCounters;

public final class ListenerInvocation {
    public final long eventTime;
    public final DecoderCounters counters;
    public final int kind;

    public ListenerInvocation(long eventTime, DecoderCounters counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "event " + kind;
    }
}
