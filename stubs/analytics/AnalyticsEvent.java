// Stand-in for an ExoPlayer analytics listener call that carries only its kind.
package analytics;

public final class AnalyticsEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "event " + kind;
    }
}
