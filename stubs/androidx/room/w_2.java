// Stand-in for Room's TransactionExecutor (shrunk name): runs its tasks one at a time on the given
// executor; a() starts the next queued task.
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class w_2 {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public w_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void a() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
