package actions;

// A start step by kind (12 after InitTask, 13 after the sound pool is built). The code shows no
// work for either kind, so a run does nothing.
public final class ActionTask implements Runnable {
    public final int kind;

    public ActionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
