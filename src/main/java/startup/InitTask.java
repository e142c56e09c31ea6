package startup;

import android.content.Context;

// The first step on the start queue; it hands over to the step queued with it.
public final class InitTask implements Runnable {
    public final Context app;
    public final Runnable next;

    public InitTask(Context app, Runnable next) {
        this.app = app;
        this.next = next;
    }

    @Override
    public final void run() {
        next.run();
    }
}
