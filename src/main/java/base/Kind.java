package base;

// Base of the kinds in app.kinds: a kind is named by its class, and kinds compare by identity.
public abstract class Kind {
    public final int index;

    public Kind(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
