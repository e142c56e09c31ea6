// Stands in for WorkManager's ConstraintTrackingWorker (work-runtime is not used: the app schedules
// no WorkManager work). Fields keep the shrunk names of the library's: c lock, d "constraints
// changed", f result future, g delegate worker, h log tag.
package androidx.work.impl.workers;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static final String h = "ConstraintTrkngWrkr";
    public final Object c = new Object();
    public volatile boolean d;
    public final Result f = new Result();
    public ConstraintTrackingWorker g;
    public Object b;
    public Context applicationContext;
    public UUID id = UUID.randomUUID();
    public final Data inputData = new Data();
    public Executor taskExecutor;
    public Executor backgroundExecutor;
    public final Factory workerFactory = new Factory();

    public ListenableFuture<Object> startWork() {
        return Futures.immediateFuture(f.value);
    }

    // The worker's input: b reads a string.
    public static class Data {
        public final HashMap<String, Object> values = new HashMap<>();

        public String b(String key) {
            return (String) values.get(key);
        }
    }

    // The result future: i sets the result, k takes it over from another future.
    public static class Result {
        public Object value;
        public Object source;

        public void i(Object result) {
            value = result;
        }

        public void k(Object future) {
            source = future;
        }
    }

    // Creates a worker by class name, or null.
    public static class Factory {
        public ConstraintTrackingWorker a(Context context, String className, Object parameters) {
            try {
                return (ConstraintTrackingWorker) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
