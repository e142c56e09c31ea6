// Stand-in for a library's sync runner: runs its delegate.
package app.sync;

public class SyncRunner {
    public Delegate delegate;

    public interface Delegate {
        void execute();
    }
}
