// Stands in for WorkManager's ListenableWorker.Result.Retry (shrunk name o_2).
package androidx.work;

public class o_2 {
}
