package presentation;

// Prepares its content once; load prepares it when it is not ready yet.
public final class Presenter {
    public boolean ready;

    public final void prepare() {
        ready = true;
    }

    public final void load() {
        if (!ready) {
            prepare();
        }
    }
}
