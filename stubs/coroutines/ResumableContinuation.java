// Stand-in for kotlinx.coroutines' CancellableContinuation (not served here): resumed with a result,
// or cancelled with a cause.
package coroutines;

public interface ResumableContinuation {
    void resumeWith(Object result);

    boolean cancel(Throwable cause);
}
