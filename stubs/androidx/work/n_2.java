// Stands in for WorkManager's ListenableWorker.Result.Failure (shrunk name n_2).
package androidx.work;

public class n_2 {
}
