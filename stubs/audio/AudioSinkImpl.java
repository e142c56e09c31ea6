// Stand-in for ExoPlayer's audio sink: the shared executor that releases audio tracks and the
// number of releases pending on it.
package audio;

import java.util.concurrent.ExecutorService;

public final class AudioSinkImpl {
    public static final Object releaseExecutorLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;
}
