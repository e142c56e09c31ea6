package loading;

// The start step queued after the daily content models are read. The code shows no work for kind
// 0, so a run does nothing.
public final class LoadAction implements Runnable {
    public final int kind;

    public LoadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
